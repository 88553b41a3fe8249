/*
 * Robolectric tests for the screens around the levels. They cover the two game-over screens, whose
 * buttons play the sound held in their sure field and then either restart a level or quit, and the
 * Loading2Activity layout. Quitting must wait for the interstitial ad request to end, whether it
 * loaded or failed, and then finish the activity and exit with status 0.
 * assertExitsOnceTheAdRequestEnds catches that exit through a SecurityManager.
 */
package obtaza.nicolelandscaping.superbat;

import static obtaza.nicolelandscaping.superbat.Play.assertStarted;
import static obtaza.nicolelandscaping.superbat.Play.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void knowTheSounds() {
        // Robolectric's shadow MediaPlayer needs media info for each data source it is given. This
        // gives every sound a length of 300 ms and no preparation delay, so playback can reach
        // STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void empezarPlaysSureAndReplaysLevelOne() {
        GameOver1Activity activity = Robolectric.buildActivity(GameOver1Activity.class).setup().get();
        activity.findViewById(R.id.Empezar).performClick();
        // The button must have started the sure sound and then started level one again.
        assertPlayed(activity.sure);
        assertStarted(ScreemActivity.class);
    }

    @Test
    public void nivel2PlaysSureAndReplaysLevelTwo() {
        GameOverActivity activity = Robolectric.buildActivity(GameOverActivity.class).setup().get();
        activity.findViewById(R.id.Nivel2).performClick();
        assertPlayed(activity.sure);
        assertStarted(LoadingActivity.class);
    }

    @Test
    public void salirseExitsOnceTheAdHasLoaded() {
        GameOver1Activity activity = Robolectric.buildActivity(GameOver1Activity.class).setup().get();
        activity.findViewById(R.id.Salirse).performClick();
        assertPlayed(activity.sure);
        assertExitsOnceTheAdRequestEnds(activity);
    }

    @Test
    public void quitExitsOnceTheAdHasLoaded() {
        GameOverActivity activity = Robolectric.buildActivity(GameOverActivity.class).setup().get();
        activity.findViewById(R.id.quit).performClick();
        assertPlayed(activity.sure);
        assertExitsOnceTheAdRequestEnds(activity);
    }

    @Test
    public void bothQuitButtonsExitWhenOfflineTheAdFailsToLoad() {
        // With no active network, the ad request ends in onAdFailedToLoad, and quitting must still
        // finish and exit.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GameOver1Activity first = Robolectric.buildActivity(GameOver1Activity.class).setup().get();
        first.findViewById(R.id.Salirse).performClick();
        assertExitsOnceTheAdRequestEnds(first);
        GameOverActivity second = Robolectric.buildActivity(GameOverActivity.class).setup().get();
        second.findViewById(R.id.quit).performClick();
        assertExitsOnceTheAdRequestEnds(second);
    }

    @Test
    public void loading2ShowsItsLayout() {
        Loading2Activity activity = Robolectric.buildActivity(Loading2Activity.class).setup().get();
        // Loading2Activity's content view must be a TextView reading Cargando.
        assertEquals("Cargando", ((TextView) shown(activity)).getText().toString());
    }

    private static void assertPlayed(MediaPlayer sound) {
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
    }

    /** System.exit would end the test JVM: a SecurityManager turns it into an exception here. */
    @SuppressWarnings("removal")
    private static void assertExitsOnceTheAdRequestEnds(Activity activity) {
        // Right after the click nothing has finished yet, because the exit waits for the ad result
        // that is posted to the main looper.
        assertFalse(activity.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // Every permission check passes so that the test keeps running. Only exit is turned into
        // an exception, and its message carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Idling runs the posted ad result. Reaching fail means System.exit was never called.
            shadowOf(Looper.getMainLooper()).idle();
            fail("the process did not exit");
        } catch (SecurityException e) {
            // The only accepted exit status is 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even when an assertion fails, so later tests run
            // without this one.
            System.setSecurityManager(before);
        }
        // The activity must also have been finished.
        assertTrue(activity.isFinishing());
    }
}
