/*
 * Runs one level of a tap-to-fly game as a custom View in which each onDraw call is one frame: the
 * sprite moves under gravity, four balls move left and are tested against it, then balls, score
 * and hearts are drawn. Yellow, green and orange balls add points and red costs a life. A tap only
 * sets an upward velocity and a flag that the next frame reads, and nothing here schedules a
 * redraw, so the game advances only as often as its host invalidates the view. Reaching 1000
 * points opens LoadingActivity once, and losing the last life opens GameOver1Activity.
 */
package obtaza.nicolelandscaping.superbat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class Batball extends View {
    private Paint scorePaint = new Paint();
    private Bitmap[] vida = new Bitmap[2];
    /**
     * Index 0 is the normal sprite and sets the hit box and the vertical limits; index 1 is shown
     * only on the frame after a tap.
     */
    private Bitmap[] pes = new Bitmap[2];
    private boolean touch = false;
    private int pesX = 10;
    private int pesY;
    /**
     * Pixels added to pesY per frame; positive moves down, and each frame adds 2 to it.
     */
    private int pesVelocidad;
    private int canvasWidth, canvasHeight;
    /**
     * X and Y are circle centres and Velocidad is pixels moved left per frame. Positions start at
     * 0, so the first frame sends each ball through its respawn branch.
     */
    private int NaranjaX, NaranjaY, NaranjaVelocidad = 10;
    private Paint NaranjaPaint = new Paint();
    private int AmarilloX,AmarilloY, AmarilloVelocidad = 16;
    private Paint AmarilloPaint = new Paint();
    private int VerdeX, VerdeY, VerdeVelocidad = 20;
    private Paint VerdePaint = new Paint();
    private int RojoX, RojoY, RojoVelocidad = 25;
    private Paint RojoPaint = new Paint();

    private Bitmap backgroundImage;

    public Batball(Context context) {
        super(context);

        pes[0] = BitmapFactory.decodeResource(getResources(), R.drawable.azul2);
        pes[1] = BitmapFactory.decodeResource(getResources(), R.drawable.azul1);

        backgroundImage=BitmapFactory.decodeResource(getResources(),R.drawable.marianas);
        AmarilloPaint.setColor(Color.YELLOW);
        AmarilloPaint.setAntiAlias(false);

        VerdePaint.setColor(Color.GREEN);
        VerdePaint.setAntiAlias(false);

        NaranjaPaint.setColor(Color.rgb(255, 102, 00));
        NaranjaPaint.setAntiAlias(false);

        RojoPaint.setColor(Color.RED);
        RojoPaint.setAntiAlias(false);

        vida[0] = BitmapFactory.decodeResource(getResources(), R.drawable.corazonez);
        vida[1] = BitmapFactory.decodeResource(getResources(), R.drawable.corazonbacio);

        pesY = 1000;
        score = 0;
        vidas = 4;

        scorePaint.setColor(Color.BLACK);
        scorePaint.setTextSize(40);
        scorePaint.setTypeface(Typeface.DEFAULT_BOLD);
        scorePaint.setAntiAlias(true);
    }

    private int score, vidas;
    /** Set once the goal has started the next screen, so it is started only once. */
    private boolean nivelTerminado;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();


        canvas.drawBitmap(backgroundImage,0,0,null);

        // The band runs from one sprite height below the top to three sprite heights above the
        // bottom; a 100 px sprite on a 1920 px canvas gives 100 to 1620.
        int minPesY = pes[0].getHeight();
        int maxPesY = canvasHeight - pes[0].getHeight() * 3;
        // Moving before gravity is added makes a tap's -22 lift the sprite 22 px on the next
        // frame, then 20, 18 and so on: 132 px over 11 frames.
        pesY = pesY + pesVelocidad;

        if (pesY < minPesY) {
            pesY = minPesY;
        }

        // Clamping leaves the velocity growing while the sprite rests on the floor; a tap
        // overwrites it, so none of it carries into the jump.
        if (pesY > maxPesY) {
            pesY = maxPesY;
        }

        pesVelocidad = pesVelocidad + 2;

        if (touch) {
            canvas.drawBitmap(pes[1], pesX, pesY, null);
            touch = false;
        } else {
            canvas.drawBitmap(pes[0], pesX, pesY, null);
        }

        AmarilloX -= AmarilloVelocidad;

        if (hitBallChecker(AmarilloX, AmarilloY)) {
            score = score+10;
            // Sending the caught ball to -100 makes the respawn branch below move it in this same
            // frame, so one catch scores only once.
            AmarilloX = -100;
        }

        if (AmarilloX < 0) {
            AmarilloX = canvasWidth + 21;
            AmarilloY = minPesY + (int) (Math.floor(Math.random() * (maxPesY - minPesY)));
        }

        // Checked after each ball that adds points. nivelTerminado stops a second start, and
        // NEW_TASK with CLEAR_TASK clears the current task first.
        if (score >= 1000 && !nivelTerminado) {
            Toast.makeText(getContext(),
                    "Nivel 2",
                    Toast.LENGTH_SHORT).show();

            Intent i = new Intent(getContext(),
                    LoadingActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("score", score);
            getContext().startActivity(i);
            nivelTerminado = true;

        }

        canvas.drawCircle(AmarilloX, AmarilloY, 25, AmarilloPaint);

            VerdeX -= VerdeVelocidad;

            if (hitBallChecker(VerdeX, VerdeY)) {
                score = score+20;
                VerdeX = -100;
            }

            if (VerdeX < 0) {
                VerdeX = canvasWidth+ 21;
                VerdeY = minPesY + (int) (Math.floor(Math.random() * (maxPesY - minPesY)));
            }

        if (score >= 1000 && !nivelTerminado) {
            Toast.makeText(getContext(),
                    "Nivel 2",
                    Toast.LENGTH_SHORT).show();

            Intent i = new Intent(getContext(),
                    LoadingActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("score", score);
            getContext().startActivity(i);
            nivelTerminado = true;

        }
        canvas.drawCircle(VerdeX, VerdeY, 25, VerdePaint);


            NaranjaX -= NaranjaVelocidad;

            if (hitBallChecker(NaranjaX, NaranjaY)) {
                score = score+10;
                NaranjaX = -100;
            }

            if (NaranjaX < 0) {
                NaranjaX = canvasWidth + 21;
                NaranjaY = minPesY + (int) (Math.floor(Math.random() * (maxPesY - minPesY)));
            }

            if (score >= 1000 && !nivelTerminado) {
                Toast.makeText(getContext(),
                        "Nivel 2",
                        Toast.LENGTH_SHORT).show();

                Intent i = new Intent(getContext(),
                        LoadingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("score", score);
                getContext().startActivity(i);
                nivelTerminado = true;

            }

            canvas.drawCircle(NaranjaX, NaranjaY, 25, NaranjaPaint);


            RojoX -= RojoVelocidad;

            if (hitBallChecker(RojoX, RojoY)) {
                RojoX = -100;
                vidas--;

                // Only the hit that brings vidas to exactly 0 opens GameOver1Activity, which with
                // 4 starting lives is the fourth red hit.
                if (vidas == 0) {
                    Toast.makeText(getContext(),
                            "Game Over", Toast.LENGTH_SHORT).show();

                    Intent i = new Intent(getContext(),
                            GameOver1Activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("score", score);
                    getContext().startActivity(i);



                }
            }

            if (RojoX < 0) {
                RojoX = canvasWidth + 21;
                RojoY = minPesY + (int) (Math.floor(Math.random() * (maxPesY - minPesY)));
            }

            canvas.drawCircle(RojoX, RojoY, 30, RojoPaint);


            canvas.drawText("Score :" + score, 20, 60, scorePaint);

        // Slot i is full while i < vidas; a 60 px heart puts the slots at x 580, 670 and 760.
        for (int i = 0; i < 3; i++) {
            int x = (int) (580 + vida[0].getWidth() * 1.5 * i);
            int y = 30;

            if (i < vidas) {
                canvas.drawBitmap(vida[0], x, y, null);
            } else {
                canvas.drawBitmap(vida[1], x, y, null);
            }
        }
    }

    /**
     * Bounds are strict: a 100 by 80 sprite at pesY 500 catches x from 11 to 109 and y from 501 to
     * 579.
     */
    public boolean hitBallChecker(int x, int y) {
        if (pesX < x && x < (pesX + pes[0].getWidth()) && pesY < y && y < (pesY + pes[0].getHeight())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touch = true;
            // Replaces any current velocity, so every tap gives the same kick whether the sprite
            // is rising or falling.
            pesVelocidad = -22;
        }
        return true;
    }
}
