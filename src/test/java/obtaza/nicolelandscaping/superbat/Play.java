package obtaza.nicolelandscaping.superbat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Drives a game view as its activity shows it: one draw is one frame. */
class Play {

    static View game(Class<? extends Activity> activity) {
        return shown(Robolectric.buildActivity(activity).setup().get());
    }

    /** The view that the activity set as its content. */
    static View shown(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Draws one frame on a screen-sized bitmap, as Robolectric does not call onDraw itself. */
    static Bitmap frame(View game) {
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        game.draw(new Canvas(screen));
        return screen;
    }

    /** The activity's Timer asks for redraws, and each drawn frame moves the ball by its speed. */
    static void assertRedrawnFrameByFrame(View game, String ball) throws Exception {
        shadowOf(game).clearWasInvalidated();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(game).wasInvalidated());

        frame(game);
        int x = get(game, ball + "X");
        frame(game);
        assertEquals(x - get(game, ball + "Velocidad"), get(game, ball + "X"));
    }

    /** Once the screen is destroyed, its Timer asks for no more redraws. */
    static void assertNotRedrawnOnceDestroyed(ActivityController<?> screen) throws Exception {
        View game = shown(screen.get());
        screen.pause().stop().destroy();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(game).clearWasInvalidated();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(game).wasInvalidated());
    }

    /** Holds the bat at y = 800 and puts the ball where the bat will meet it in the next frame. */
    static void hit(View game, String ball) throws Exception {
        set(game, "pesY", 800);
        set(game, "pesVelocidad", 0);
        set(game, ball + "X", 60 + get(game, ball + "Velocidad"));
        set(game, ball + "Y", 850);
        frame(game);
    }

    /** The activity that the app started next is the given one. */
    static Intent assertStarted(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The goal started the given screen with one toast, and the next frame starts nothing more. */
    static Intent assertStartedOnce(View game, Class<? extends Activity> screen) {
        Intent next = assertStarted(screen);
        frame(game);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return next;
    }

    static int get(View game, String name) throws Exception {
        return field(game, name).getInt(game);
    }

    static void set(View game, String name, int value) throws Exception {
        field(game, name).setInt(game, value);
    }

    private static Field field(View game, String name) throws Exception {
        Field field = game.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
