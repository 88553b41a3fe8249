package obtaza.nicolelandscaping.superbat;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Launcher: level one. Hosts Batball the way LoadingActivity hosts Batball2.
 */
public class ScreemActivity extends AppCompatActivity {

    private static final long Interval = 30;
    private Handler handler = new Handler();
    private Batball gameView;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameView = new Batball(this);
        setContentView(gameView);

        // Redraws the game view every Interval milliseconds on the UI thread until onDestroy
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        gameView.invalidate();
                    }
                });
            }
        }, 0, Interval);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
