/*
 * Robolectric tests for the second level, which LoadingActivity hosts with a Batball2 view, driven
 * through the same Play helpers as level one. Negro and Rojo catches must each cost a life without
 * scoring. A Verde catch that passes 2000 points must open FinActivity, and the fifth lost life
 * must open GameOverActivity with the score kept.
 */
package obtaza.nicolelandscaping.superbat;

import static obtaza.nicolelandscaping.superbat.Play.assertNotRedrawnOnceDestroyed;
import static obtaza.nicolelandscaping.superbat.Play.assertRedrawnFrameByFrame;
import static obtaza.nicolelandscaping.superbat.Play.assertStarted;
import static obtaza.nicolelandscaping.superbat.Play.assertStartedOnce;
import static obtaza.nicolelandscaping.superbat.Play.game;
import static obtaza.nicolelandscaping.superbat.Play.get;
import static obtaza.nicolelandscaping.superbat.Play.hit;
import static obtaza.nicolelandscaping.superbat.Play.set;
import static obtaza.nicolelandscaping.superbat.Play.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Level2Test {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void levelTwoIsRedrawnAndBlackAndRedCostLives() throws Exception {
        ActivityController<LoadingActivity> screen = Robolectric.buildActivity(LoadingActivity.class).setup();
        View game = shown(screen.get());
        assertTrue(game instanceof Batball2);
        // The Negro ball must move by its Velocidad on each drawn frame, just as Amarillo does in
        // level one.
        assertRedrawnFrameByFrame(game, "Negro");

        // Each costly catch takes one life, leaving 4 after Negro and 3 after Rojo, while the
        // score stays at 0.
        hit(game, "Negro");
        assertEquals(4, get(game, "vidas"));
        hit(game, "Rojo");
        assertEquals(3, get(game, "vidas"));
        assertEquals(0, get(game, "score"));
        assertNotRedrawnOnceDestroyed(screen);
    }

    @Test
    public void twoThousandPointsEndTheGame() throws Exception {
        View game = game(LoadingActivity.class);
        set(game, "score", 1990);
        // One Verde catch takes 1990 to 2010. That shows the Nivel 3 toast and starts FinActivity
        // once, and that screen's content must be a TextView reading Fin.
        hit(game, "Verde");
        assertEquals("Nivel 3", ShadowToast.getTextOfLatestToast());
        Intent next = assertStartedOnce(game, FinActivity.class);

        Activity fin = Robolectric.buildActivity(FinActivity.class, next).setup().get();
        assertEquals("Fin", ((TextView) shown(fin)).getText().toString());
    }

    @Test
    public void fifthLifeLostIsGameOver() throws Exception {
        View game = game(LoadingActivity.class);
        set(game, "score", 1500);
        // Two rounds of Rojo then Negro lose four lives and start nothing. The fifth loss, from a
        // Rojo, shows Game Over and passes the 1500 score to GameOverActivity.
        for (int i = 0; i < 2; i++) {
            hit(game, "Rojo");
            hit(game, "Negro");
        }
        assertNull(shadowOf(app).getNextStartedActivity());

        hit(game, "Rojo");
        assertEquals("Game Over", ShadowToast.getTextOfLatestToast());
        assertEquals(1500, assertStarted(GameOverActivity.class).getIntExtra("score", -1));
    }
}
