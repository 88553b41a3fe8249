/*
 * Robolectric tests for the first level. Each test starts ScreemActivity, takes the Batball it
 * shows and drives it through Play, which reads and writes the view's int fields by reflection and
 * draws one frame per call. Because every test builds a fresh activity, fields such as score,
 * vidas and pesY start over each time. The tests check points per ball colour, lives lost on Rojo,
 * the game-over and level-two screens chosen by lives and score, and the limits of the bat's hit
 * box and position.
 */
package obtaza.nicolelandscaping.superbat;

import static obtaza.nicolelandscaping.superbat.Play.assertNotRedrawnOnceDestroyed;
import static obtaza.nicolelandscaping.superbat.Play.assertRedrawnFrameByFrame;
import static obtaza.nicolelandscaping.superbat.Play.assertStarted;
import static obtaza.nicolelandscaping.superbat.Play.assertStartedOnce;
import static obtaza.nicolelandscaping.superbat.Play.frame;
import static obtaza.nicolelandscaping.superbat.Play.game;
import static obtaza.nicolelandscaping.superbat.Play.get;
import static obtaza.nicolelandscaping.superbat.Play.hit;
import static obtaza.nicolelandscaping.superbat.Play.set;
import static obtaza.nicolelandscaping.superbat.Play.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Level1Test {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensLevelOneRedrawnByItsTimer() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher intent must resolve to ScreemActivity, so level one is the
        // screen that opens first.
        assertEquals(ScreemActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so onCreate has already made the Batball the
        // content view and scheduled its Timer.
        ActivityController<ScreemActivity> screen = Robolectric.buildActivity(ScreemActivity.class, launch).setup();
        View game = shown(screen.get());
        assertTrue(game instanceof Batball);

        // Within 100 ms the Timer must have asked for a redraw, and each drawn frame must move the
        // Amarillo ball left by its Velocidad.
        assertRedrawnFrameByFrame(game, "Amarillo");
        // onDestroy cancels the Timer, so after destroy no more invalidations may arrive.
        assertNotRedrawnOnceDestroyed(screen);
    }

    @Test
    public void onlyATouchDownLiftsTheBatAndGravityBringsItBack() throws Exception {
        View game = game(ScreemActivity.class);
        set(game, "pesY", 800);
        // Move and up events must not lift the bat: after them and one frame, pesY is still 800.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 50, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        frame(game);
        assertEquals(800, get(game, "pesY"));

        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Eleven frames after a down event the bat is expected at 800 - 132 = 668. Eleven more
        // frames must bring it lower on screen, which means a larger y.
        for (int i = 0; i < 11; i++) {
            frame(game);
        }
        int top = get(game, "pesY");
        assertEquals(800 - 132, top);
        for (int i = 0; i < 11; i++) {
            frame(game);
        }
        assertTrue(get(game, "pesY") > top);
    }

    @Test
    public void ballsScoreAndRedCostsALife() throws Exception {
        View game = game(ScreemActivity.class);
        // Points per colour: Amarillo adds 10 (0 to 10), Verde adds 20 (10 to 30) and Naranja adds
        // 10 (30 to 40). Rojo adds nothing and leaves 3 in vidas.
        hit(game, "Amarillo");
        assertEquals(10, get(game, "score"));
        hit(game, "Verde");
        assertEquals(30, get(game, "score"));
        hit(game, "Naranja");
        assertEquals(40, get(game, "score"));
        hit(game, "Rojo");
        assertEquals(40, get(game, "score"));
        assertEquals(3, get(game, "vidas"));
    }

    @Test
    public void fourthRedHitIsGameOver() throws Exception {
        View game = game(ScreemActivity.class);
        set(game, "score", 120);
        // Three Rojo hits must not end the game, so no activity is started yet.
        for (int i = 0; i < 3; i++) {
            hit(game, "Rojo");
        }
        Bitmap screen = frame(game);
        // After three lost lives, the marker at (610, 60) keeps 0xffdc0028, while the markers at x
        // = 700 and x = 790 have turned to 0xff969696.
        assertEquals(0xffdc0028, screen.getPixel(610, 60));
        assertEquals(0xff969696, screen.getPixel(700, 60));
        assertEquals(0xff969696, screen.getPixel(790, 60));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The fourth Rojo hit shows a Game Over toast and starts GameOver1Activity. The score
        // extra is still 120, because Rojo hits never change the score.
        hit(game, "Rojo");
        assertEquals("Game Over", ShadowToast.getTextOfLatestToast());
        assertEquals(120, assertStarted(GameOver1Activity.class).getIntExtra("score", -1));
    }

    @Test
    public void greenCatchPastTheGoalOpensLevelTwo() throws Exception {
        View game = game(ScreemActivity.class);
        set(game, "score", 990);
        // One Verde catch adds 20, taking 990 to 1010. That shows the Nivel 2 toast and starts
        // LoadingActivity once with 1010 as its score, and a further frame starts nothing more.
        hit(game, "Verde");
        assertEquals("Nivel 2", ShadowToast.getTextOfLatestToast());
        assertEquals(1010, assertStartedOnce(game, LoadingActivity.class).getIntExtra("score", -1));
    }

    @Test
    public void hitCountsOnlyBallCentresStrictlyInsideTheBat() throws Exception {
        Batball game = (Batball) game(ScreemActivity.class);
        set(game, "pesY", 800);
        // With the bat top at 800, a ball centre counts only for x from 11 to 111 and y from 801
        // to 901. The values 10, 112, 800 and 902 all miss, so every edge is excluded.
        assertTrue(game.hitBallChecker(11, 801));
        assertTrue(game.hitBallChecker(111, 901));
        assertFalse(game.hitBallChecker(10, 850));
        assertFalse(game.hitBallChecker(112, 850));
        assertFalse(game.hitBallChecker(50, 800));
        assertFalse(game.hitBallChecker(50, 902));
    }

    @Test
    public void batStaysBetweenOneSpriteFromTheTopAndThreeAboveTheBottom() throws Exception {
        View game = game(ScreemActivity.class);
        set(game, "pesY", -500);
        frame(game);
        assertEquals(102, get(game, "pesY"));
        set(game, "pesY", 5000);
        frame(game);
        assertEquals(1920 - 3 * 102, get(game, "pesY"));
    }
}
