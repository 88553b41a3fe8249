/*
 * Runs the second level on the same frame loop as Batball, with five balls: yellow, green and
 * orange add points, while red and a black ball each cost a life. The player starts with 5 lives,
 * red moves 27 px per frame and is drawn larger, and the sprite and background use other images.
 * Reaching 2000 points opens FinActivity once, and the hit that takes lives to 0 opens
 * GameOverActivity. Both pass the score as the "score" extra.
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

public class Batball2 extends View {
    private Paint scorePaint = new Paint();
    private Bitmap[] misil = new Bitmap[2];
    private Bitmap[] vida = new Bitmap[2];
    /**
     * pes[0] sets the hit box and the vertical limits and is drawn by default; pes[1] shows for
     * one frame per tap.
     */
    private Bitmap[] pes = new Bitmap[2];
    private boolean touch = false;
    private int pesX = 10;
    private int pesY;
    /**
     * Pixels per frame added to pesY, positive downward; onDraw adds 2 to it each frame.
     */
    private int pesVelocidad;
    private int canvasWidth, canvasHeight;
    /**
     * Ball fields hold circle centres and leftward pixels per frame; starting at x 0 sends every
     * ball, black included, to the right edge on the first frame.
     */
    private int NaranjaX, NaranjaY, NaranjaVelocidad = 10;
    private Paint NaranjaPaint = new Paint();
    private int AmarilloX,AmarilloY, AmarilloVelocidad = 16;
    private Paint AmarilloPaint = new Paint();
    private int VerdeX, VerdeY, VerdeVelocidad = 20;
    private Paint VerdePaint = new Paint();
    private int RojoX, RojoY, RojoVelocidad = 27;
    private Paint RojoPaint = new Paint();
    /**
     * Negro, the black ball, is a fifth hazard moving 15 px per frame.
     */
    private int NegroX, NegroY, NegroVelocidad = 15;
    private Paint NegroPaint = new Paint();

    private Bitmap backgroundImage;

    public Batball2(Context context) {
        super(context);

        pes[0] = BitmapFactory.decodeResource(getResources(), R.drawable.pes1);
        pes[1] = BitmapFactory.decodeResource(getResources(), R.drawable.pes2);

        backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.fondobolito);

        AmarilloPaint.setColor(Color.YELLOW);
        AmarilloPaint.setAntiAlias(false);

        VerdePaint.setColor(Color.GREEN);
        VerdePaint.setAntiAlias(false);

        NaranjaPaint.setColor(Color.rgb(255,102,00));
        NaranjaPaint.setAntiAlias(false);

        NegroPaint.setColor(Color.BLACK);
        NegroPaint.setAntiAlias(false);

        RojoPaint.setColor(Color.RED);
        RojoPaint.setAntiAlias(false);


        vida[0] = BitmapFactory.decodeResource(getResources(), R.drawable.corazonez);
        vida[1] = BitmapFactory.decodeResource(getResources(), R.drawable.corazonbacio);

        pesY = 1000;
        score = 0;
        // Each red or black hit takes one life; game over fires on the hit that reaches exactly 0.
        vidas = 5;

        scorePaint.setColor(Color.BLACK);
        scorePaint.setTextSize(50);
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


        canvas.drawBitmap(backgroundImage, 0, 0, null);

        // The vertical band runs from one sprite height down to three sprite heights above the
        // bottom; a 120 px sprite on a 1920 px canvas gives 120 to 1560.
        int minPesY = pes[0].getHeight();
        int maxPesY = canvasHeight - pes[0].getHeight() * 3;
        // Position moves before gravity is added, so a tap lifts the sprite 22, 20, 18 px on
        // successive frames until the velocity reaches 0.
        pesY = pesY + pesVelocidad;

        if (pesY < minPesY) {
            pesY = minPesY;
        }

        // Clamping keeps the velocity, which keeps growing at the floor until a tap replaces it
        // with -22.
        if (pesY > maxPesY) {
            pesY = maxPesY;
        }

        pesVelocidad = pesVelocidad + 2;

        // The flag is cleared once drawn, so pes[1] lasts exactly one frame.
        if (touch) {
            canvas.drawBitmap(pes[1], pesX, pesY, null);
            touch = false;
        } else {
            canvas.drawBitmap(pes[0], pesX, pesY, null);
        }

        AmarilloX -= AmarilloVelocidad;

        if (hitBallChecker(AmarilloX, AmarilloY)) {
            score = score + 10;
            // Parking the ball at -100 forces the respawn branch below in this frame, so one catch
            // scores only once.
            AmarilloX = -100;
        }

        if (AmarilloX < 0) {
            AmarilloX = canvasWidth + 21;
            // Math.random is below 1, so Y spans minPesY to maxPesY - 1; the band 120 to 1560
            // yields 120 to 1559.
            AmarilloY = minPesY + (int) (Math.floor(Math.random() * (maxPesY - minPesY)));
        }

        // Repeated after each scoring ball so the goal fires in the frame it is crossed;
        // nivelTerminado blocks repeats, and the flags clear the current task before FinActivity
        // opens.
        if (score >= 2000 && !nivelTerminado) {
            Toast.makeText(getContext(),
                    "Nivel 3",
                    Toast.LENGTH_SHORT).show();

            Intent i = new Intent(getContext(),
                    FinActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("score", score);
            getContext().startActivity(i);
            nivelTerminado = true;

        }

        canvas.drawCircle(AmarilloX, AmarilloY, 25, AmarilloPaint);

        VerdeX -= VerdeVelocidad;

        if (hitBallChecker(VerdeX, VerdeY)) {
            score = score + 20;
            VerdeX = -100;
        }

        if (VerdeX < 0) {
            VerdeX = canvasWidth + 21;
            VerdeY = minPesY + (int) (Math.floor(Math.random() * (maxPesY - minPesY)));
        }

        if (score >= 2000 && !nivelTerminado) {
            Toast.makeText(getContext(),
                    "Nivel 3",
                    Toast.LENGTH_SHORT).show();

            Intent i = new Intent(getContext(),
                    FinActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("score", score);
            getContext().startActivity(i);
            nivelTerminado = true;

        }
        canvas.drawCircle(VerdeX, VerdeY, 25, VerdePaint);


        NaranjaX -= NaranjaVelocidad;

        if (hitBallChecker(NaranjaX, NaranjaY)) {
            score = score + 10;
            NaranjaX = -100;
        }

        if (NaranjaX < 0) {
            NaranjaX = canvasWidth + 21;
            NaranjaY = minPesY + (int) (Math.floor(Math.random() * (maxPesY - minPesY)));
        }

        if (score >= 2000 && !nivelTerminado) {
            Toast.makeText(getContext(),
                    "Nivel 3",
                    Toast.LENGTH_SHORT).show();

            Intent i = new Intent(getContext(),
                    FinActivity.class);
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

            // Fires only when this red hit leaves exactly 0 lives.
            if (vidas == 0) {
                Toast.makeText(getContext(),
                        "Game Over", Toast.LENGTH_SHORT).show();

                Intent i = new Intent(getContext(),
                        GameOverActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("score", score);
                getContext().startActivity(i);


            }
        }

        if (RojoX < 0) {
            RojoX = canvasWidth + 21;
            RojoY = minPesY + (int) (Math.floor(Math.random() * (maxPesY - minPesY)));
        }

        // Red is drawn with radius 35, but hits test only its centre.
        canvas.drawCircle(RojoX, RojoY, 35, RojoPaint);



        canvas.drawText("Score :" + score, 25, 65, scorePaint);

        for (int i = 0; i < 3; i++) {
            // Slot i is full while i < vidas, so with 5 lives all three stay full until vidas
            // falls to 2.
            int x = (int) (580 + vida[0].getWidth() * 1.5 * i);
            int y = 30;

            if (i < vidas) {
                canvas.drawBitmap(vida[0], x, y, null);
            } else {
                canvas.drawBitmap(vida[1], x, y, null);
            }

        }

        NegroX -= NegroVelocidad;

        // Negro shares the life counter with red, so hits from either one count toward game over.
        if (hitBallChecker(NegroX, NegroY)) {
            NegroX = -100;
            vidas--;

        // Despite its indentation this check is inside the black-ball hit branch, so it runs only
        // on a black hit.
        if (vidas == 0) {
            Toast.makeText(getContext(),
                    "Game Over", Toast.LENGTH_SHORT).show();

            Intent i = new Intent(getContext(),
                    GameOverActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("score", score);
            getContext().startActivity(i);



        }
    }

        if (NegroX < 0) {
        NegroX = canvasWidth + 21;
        NegroY = minPesY + (int) (Math.floor(Math.random() * (maxPesY - minPesY)));
    }

        canvas.drawCircle(NegroX, NegroY, 30, NegroPaint);


        canvas.drawText("Score :" + score, 25, 65, scorePaint);

        for (int i = 0; i < 3; i++) {
        // With a 60 px heart this row sits at x 680, 770 and 860.
        int x = (int) (680 + vida[0].getWidth() * 1.5 * i);
        int y = 30;

        if (i < vidas) {
            canvas.drawBitmap(vida[0], x, y, null);
        } else {
            canvas.drawBitmap(vida[1], x, y, null);
        }
    }

}

    /**
     * True only when the point is strictly inside the pes[0] box, so x must lie between pesX + 1
     * and pesX + width - 1.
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
            // Overwrites any velocity, so each tap gives the same lift; returning true keeps the
            // gesture's later events coming to this view.
            pesVelocidad = -22;
        }
        return true;
    }

}
