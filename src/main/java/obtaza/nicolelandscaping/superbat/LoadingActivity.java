/*
 * Hosts the second level: it initializes the mobile ads SDK, then swaps its layout for a new
 * Batball2 view and redraws that view on a fixed timer until the activity is destroyed.
 */
package obtaza.nicolelandscaping.superbat;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends AppCompatActivity {


    /**
     * Milliseconds between frames, about 33 per second; ball speeds are per frame, so changing
     * this changes game speed.
     */
    private static final long Interval = 30;
    private Handler handler = new Handler();
    private Batball2 gameView;
    private Timer timer;
    AdView Banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");


        gameView = new Batball2(this);
        setContentView(gameView);

        // Redraws the game view every Interval milliseconds on the UI thread until onDestroy
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on a background thread, so the invalidate is posted through
                // a Handler created on the main thread with the activity.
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
        // Stops future frames so the timer no longer posts redraws for a destroyed view.
        timer.cancel();
        super.onDestroy();
    }
}
