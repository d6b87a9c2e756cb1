/*
 * Runs LevelModeActivity with a level passed as the "level" extra, either the first Stub level or
 * a small one built by GameScreen.level, and steps frames to check timing. The tests cover when
 * forms spawn, what the time and score views show, when the game ends and what it hands to
 * EndActivity, that a hit scores only near its perfect time, and that pause freezes time, music
 * and sensors.
 */
package com.zalrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.zalrira.model.Music;
import com.zalrira.model.Stub;
import com.zalrira.view.activity.EndActivity;
import com.zalrira.view.activity.LevelModeActivity;
import com.zalrira.view.formViews.DropCircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Jobs 3 and 9: level play, its timing rules, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class LevelModeTest {

    @Test
    public void aLevelSpawnsItsChartWithItsMusicAndShowsItsTimes() {
        // The first Stub level plays the hexa2 track.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelModeActivity.class)
                .putExtra("level", Stub.levelList().get(0));
        GameScreen<LevelModeActivity> screen = new GameScreen<>(LevelModeActivity.class, intent);
        MediaPlayer music = screen.players.get(0);
        assertEquals(R.raw.hexa2, shadowOf(music).getSourceResId());
        assertTrue(music.isPlaying());

        // No circle after 10 frames (160 ms) but one after 20 (320 ms). maxTime then shows the
        // level's "0.49", and currentTime only reaches "0.01" after 80 frames in all.
        screen.frames(10);
        assertNull(screen.form(DropCircleView.class));
        screen.frames(10);
        assertNotNull(screen.form(DropCircleView.class));
        assertEquals("0.49", screen.text(R.id.maxTime));
        assertEquals("0.0", screen.text(R.id.currentTime));
        assertEquals("0.0", screen.text(R.id.score));
        screen.frames(60);
        assertEquals("0.01", screen.text(R.id.currentTime));
    }

    @Test
    public void theGameEndsAtTheMusicsDuration() {
        // With a duration of 0.02, 120 frames (1.92 s) leave the game running. After 130 frames
        // (2.08 s) it has started EndActivity with the level's music and a score of 0, since
        // nothing was hit, and is finishing.
        GameScreen<LevelModeActivity> screen = new GameScreen<>(LevelModeActivity.class,
                GameScreen.level(0.02, 0.01, 0.01, new DropCircleView(1, 0, 0, 1)));
        screen.frames(120);
        assertNull(shadowOf(screen.activity).getNextStartedActivity());

        screen.frames(10);
        Intent end = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(EndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("hexa2", ((Music) end.getSerializableExtra("levelMusic")).getMusic());
        assertEquals(0.0, end.getDoubleExtra("score", -1), 0);
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void aHitScoresOnlyNearItsPerfectTime() {
        // Both circles share the level's single spawn key and perfect time and differ only in
        // their first argument.
        DropCircleView onTime = new DropCircleView(1, 0, 0, 1);
        DropCircleView late = new DropCircleView(3, 0, 0, 1);
        GameScreen<LevelModeActivity> screen = new GameScreen<>(LevelModeActivity.class,
                GameScreen.level(0.49, 0.003, 0.003, onTime, late));
        // 18 frames are too early for the spawn; after 20 the on-time circle is on the form list.
        screen.frames(18);
        assertTrue(screen.game.getForms().isEmpty());
        screen.frames(2);
        assertTrue(screen.game.getForms().contains(onTime));

        // A hit at the perfect time scores 1. The late circle, hit 40 frames later, adds nothing.
        screen.game.hitForm(onTime, 0, 0);
        assertEquals(1.0, screen.game.getGame().getScore(), 1e-9);
        screen.frames(40);
        screen.game.hitForm(late, 0, 0);
        assertEquals(1.0, screen.game.getGame().getScore(), 1e-9);
    }

    @Test
    public void pauseStopsTimeMusicAndSensorsUntilResume() {
        // After 70 frames currentTime shows "0.01". Pausing stops the music and unregisters every
        // sensor listener.
        GameScreen<LevelModeActivity> screen = new GameScreen<>(LevelModeActivity.class,
                GameScreen.level(0.49, 0.3, 0.3, new DropCircleView(1, 0, 0, 1)));
        screen.frames(70);
        assertEquals("0.01", screen.text(R.id.currentTime));

        screen.controller.pause();
        MediaPlayer music = screen.players.get(0);
        assertFalse(music.isPlaying());
        assertTrue(shadowOf(screen.sensors).getListeners().isEmpty());
        // Thirty paused seconds pass, yet after resume and 10 frames the time still reads "0.01",
        // so paused time is not counted. Resume restarts the music and registers two listeners
        // again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));

        screen.controller.resume();
        screen.frames(10);
        assertEquals("0.01", screen.text(R.id.currentTime));
        assertTrue(music.isPlaying());
        assertEquals(2, shadowOf(screen.sensors).getListeners().size());
    }
}
