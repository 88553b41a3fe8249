/*
 * Game-over screen that Batball opens when its lives run out. Both buttons play the sure player
 * first. One requests an interstitial ad and, when loading ends either way, shows the ad if it is
 * ready, then finishes and exits the process; the other opens ScreemActivity. onDestroy releases
 * both MediaPlayers.
 */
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

public class GameOver1Activity extends AppCompatActivity {
    MediaPlayer pun;
    MediaPlayer sure;
    private Button salirse, Empezar;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over1);

        pun = MediaPlayer.create(this, R.raw.pan);
        sure = MediaPlayer.create(this, R.raw.sure);


        salirse = findViewById(R.id.Salirse);
        salirse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sure.start();
                // A new ad is built and requested on every tap. The screen closes once the
                // request ends: from onAdLoaded, or from onAdFailedToLoad with no ad to show.
                interstitialAd = new InterstitialAd(GameOver1Activity.this);

                // The ad unit ID comes from the interstitial string resource.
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

            // Runs from onAdLoaded or onAdFailedToLoad. finish() and then System.exit(0) end the
            // whole process, not just this screen.
            public void displayInterstitial() {
                // After a failed load isLoaded is false, so that path skips show and goes straight
                // to finish and exit.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                }
                finish();
                System.exit(0);
            }
            });

        Empezar = findViewById(R.id.Empezar);
        Empezar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure.start();
                // No flags are set, so this screen stays on the back stack beneath ScreemActivity.
                Intent a = new Intent(GameOver1Activity.this, ScreemActivity.class);
                startActivity(a);
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Both players are created in onCreate, so they are released here whether or not they were
        // played.
        pun.release();
        sure.release();
        super.onDestroy();
    }
}
