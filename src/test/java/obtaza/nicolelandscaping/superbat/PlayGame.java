/*
 * Lets a person look at the game after scripted play: it prints which activity the run ended on,
 * how many frames were drawn and where the PNG went. It asserts nothing, so it passes unless
 * something throws.
 */
package obtaza.nicolelandscaping.superbat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game from the manifest's launcher intent, plays about three seconds with a tap every
 * half second, draws each frame the activity's Timer asks for, and saves the last one.
 * Run: mvn test -Dtest=PlayGame
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name from the intent, so the run follows whatever activity the
        // manifest launches.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        View game = Play.shown(activity);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // One display-sized bitmap is drawn over on every frame, so after the loop it holds the
        // last frame.
        Bitmap frame = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        int frames = 0;
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            // The sleep gives the Timer thread time to post its redraw. idle() then runs that post
            // on the main looper, which marks the view invalidated.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // Drawing only after an invalidation keeps the count at one frame per Timer tick.
            if (shadowOf(game).wasInvalidated()) {
                shadowOf(game).clearWasInvalidated();
                // A down event goes out on every 15th frame. At the 30 ms Timer interval that is
                // roughly every 450 ms.
                if (frames++ % 15 == 0) {
                    game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
                }
                game.draw(new Canvas(frame));
            }
        }
        // The path is relative to the working directory, which puts it under target when run
        // through Maven.
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // If the game started another screen during the run, such as game over or the next level,
        // that class is printed. Otherwise the launched activity is printed.
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("Activity shown: " + (next == null ? activity.getClass().getName() : next.getComponent().getClassName())
                + " (" + frames + " frames)");
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
