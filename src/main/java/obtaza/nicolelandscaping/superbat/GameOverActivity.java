package obtaza.nicolelandscaping.superbat;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shown when Batball2 runs out of lives. The quit button leaves after an interstitial; the Nivel2
 * button opens LoadingActivity.
 */
public class GameOverActivity extends AppCompatActivity {
    MediaPlayer pun;
    MediaPlayer sure;
    private Button salida,Emp;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);

        pun = MediaPlayer.create(this, R.raw.pan);
        sure = MediaPlayer.create(this, R.raw.sure);


        salida = findViewById(R.id.quit);
        salida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sure.start();
                // Each tap creates and requests a fresh ad. Closing happens once onAdLoaded or,
                // when no ad comes, onAdFailedToLoad fires.
                interstitialAd = new InterstitialAd(GameOverActivity.this);

                interstitialAd.setAdUnitId(getString(R.string.interstitial));

                AdRequest request = new AdRequest.Builder().build();

                interstitialAd.loadAd(request);

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        displayInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        displayInterstitial();
                    }
                });
            }

            // Called from onAdLoaded or onAdFailedToLoad. System.exit(0) after finish() stops the
            // entire process.
            public void displayInterstitial() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                }
                finish();
                System.exit(0);
            }
        });


        Emp = findViewById(R.id.Nivel2);
        Emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sure.start();
                // Opens LoadingActivity while this screen stays on the stack.
                Intent a = new Intent(GameOverActivity.this, LoadingActivity.class);
                startActivity(a);
            }
        });
    }

    @Override
    protected void onDestroy() {
        pun.release();
        sure.release();
        super.onDestroy();
    }
}
