/*
 * Plays free mode as the menu starts it, stepping frames with GameScreen and calling hitRedLine
 * and hitForm directly to stand for misses and hits. The maxTime view shows the current mistake
 * count in this mode, and the score view the running score. The tests check that the music loops,
 * that five counted mistakes end the game, that the combo multiplier grows and resets, and that
 * mistakes age out after five seconds.
 */
package com.zalrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.zalrira.view.activity.EndActivity;
import com.zalrira.view.activity.FreeModeActivity;
import com.zalrira.view.activity.MenuActivity;
import com.zalrira.view.formViews.DropCircleView;
import com.zalrira.view.formViews.basics.FormView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Job 4: free play, its combo and its mistakes. */
@RunWith(RobolectricTestRunner.class)
public class FreeModeTest {

    /**
     * Only the Intent is taken from the menu; GameScreen builds and runs the activity itself.
     */
    private static GameScreen<FreeModeActivity> start() {
        MenuActivity menu = MenuTest.openMenu();
        menu.findViewById(R.id.freeModeButton).performClick();
        return new GameScreen<>(FreeModeActivity.class, shadowOf(menu).getNextStartedActivity());
    }

    /**
     * Each call counts as one mistake.
     */
    private static void miss(GameScreen<FreeModeActivity> screen, int times) {
        for (int i = 0; i < times; i++) {
            screen.game.hitRedLine(new DropCircleView(0, 0, 0, 1));
        }
    }

    @Test
    public void freePlaySpawnsFormsToLoopingMusicUntilFiveMistakes() {
        GameScreen<FreeModeActivity> screen = start();
        MediaPlayer music = screen.players.get(0);
        assertEquals(R.raw.tank, shadowOf(music).getSourceResId());
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());

        // Two frames are needed: the first runs a tick, and the draw of a frame spawns forms.
        screen.frames(2);
        assertFalse(screen.game.getForms().isEmpty());
        assertEquals("0", screen.text(R.id.maxTime));
        assertEquals("0.0", screen.text(R.id.score));

        // Four mistakes leave the game running; the count view only updates on the next frame.
        miss(screen, 4);
        screen.frames(1);
        assertEquals("4", screen.text(R.id.maxTime));
        assertNull(shadowOf(screen.activity).getNextStartedActivity());
        // The fifth mistake starts EndActivity and finishes free mode.
        miss(screen, 1);
        screen.frames(1);
        Intent end = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(EndActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void theComboGrowsByATenthUpToEightAndFallsBackOnAMiss() {
        GameScreen<FreeModeActivity> screen = start();
        screen.frames(1);
        FormView circle = new DropCircleView(0, 0, 0, 1);
        double score = 0;
        // Hit n, counted from zero, adds min(1 + n/10, 8): hit 0 adds 1, hit 10 adds 2, and hit 70
        // onwards adds the cap of 8, so 75 hits cover both the growth and the cap.
        for (int hit = 0; hit < 75; hit++) {
            screen.game.hitForm(circle, 0, 0);
            score += Math.min(1 + hit / 10.0, 8);
            assertEquals("hit " + hit, score, screen.game.getGame().getScore(), 1e-6);
        }
        // One miss resets the multiplier, so the next hit adds exactly 1.
        miss(screen, 1);
        screen.game.hitForm(circle, 0, 0);
        assertEquals(score + 1, screen.game.getGame().getScore(), 1e-6);
    }

    @Test
    public void mistakesOlderThanFiveSecondsNoLongerCount() {
        GameScreen<FreeModeActivity> screen = start();
        screen.frames(1);
        miss(screen, 4);
        // The seven seconds pass while paused, yet afterwards the four mistakes count as older
        // than five seconds: the count drops to 0 and one more miss does not end the game.
        screen.controller.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        screen.controller.resume();
        screen.frames(4);
        assertEquals("0", screen.text(R.id.maxTime));
        miss(screen, 1);
        screen.frames(1);
        assertNull(shadowOf(screen.activity).getNextStartedActivity());
    }
}
