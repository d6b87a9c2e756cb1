/*
 * Robolectric tests for sensor input in LevelModeActivity, fed through GameScreen.accelerate
 * between frame ticks. One test tilts the device along x onto a rotation block and checks the
 * arrow, the block's readiness and a three-point score. The others sweep a bass arc to a chosen
 * angle and shake along z. A shake at 330 degrees scores and shows a growing circle, while an
 * early shake is a miss that still removes the arc. A second shake before the next frame cannot
 * score the same arc twice.
 */
package com.zalrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zalrira.view.activity.LevelModeActivity;
import com.zalrira.view.formViews.ArcBassView;
import com.zalrira.view.formViews.ArrowRotationView;
import com.zalrira.view.formViews.BassMarkView;
import com.zalrira.view.formViews.GrowingCircleView;
import com.zalrira.view.formViews.PointView;
import com.zalrira.view.formViews.RectRotationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Jobs 6 and 7: tilting the device onto a rotation block, shaking it on the bass mark. */
@RunWith(RobolectricTestRunner.class)
public class TiltShakeTest {

    @Test
    public void tiltingTheArrowOntoAReadyBlockRemovesItForThreePoints() {
        RectRotationView block = new RectRotationView(2, 90);
        GameScreen<LevelModeActivity> screen = new GameScreen<>(LevelModeActivity.class,
                GameScreen.level(0.49, 0.001, 0.003, block));
        // One tilt event per frame for 95 frames brings up the arrow, but the block is not yet
        // ready and nothing is scored.
        for (int frame = 0; frame < 95; frame++) {
            screen.frames(1);
            screen.accelerate(9.8f, 0, 0);
        }
        assertNotNull(screen.form(ArrowRotationView.class));
        assertFalse(block.isReady());
        assertEquals(0.0, screen.game.getGame().getScore(), 0);

        // Sensor events come faster than frames: two arrive between ticks.
        for (int frame = 0; frame < 20; frame++) {
            screen.frames(1);
            screen.accelerate(9.8f, 0, 0);
            screen.accelerate(9.8f, 0, 0);
        }
        // After the doubled events, the block is gone and scored 3. The arrow disappears within
        // two more frames.
        assertFalse(screen.game.getForms().contains(block));
        assertEquals(3.0, screen.game.getGame().getScore(), 1e-9);
        screen.frames(2);
        assertNull(screen.form(ArrowRotationView.class));
    }

    /** Plays a level of one bass arc until it has swept the given angle. */
    private static GameScreen<LevelModeActivity> sweep(ArcBassView bass, int angle) {
        GameScreen<LevelModeActivity> screen = new GameScreen<>(LevelModeActivity.class,
                GameScreen.level(0.49, 0.001, 0.003, bass));
        // Advances one frame at a time and stops at the first frame where the sweep angle reaches
        // or passes the target.
        while (bass.getSweepAngle() < angle) {
            screen.frames(1);
        }
        return screen;
    }

    @Test
    public void aShakeWhenTheArcReachesTheMarkScoresOne() {
        ArcBassView bass = new ArcBassView(1);
        GameScreen<LevelModeActivity> screen = sweep(bass, 330);
        // At 330 degrees the bass mark is on screen, and a shake on the next frame scores 1,
        // removes the arc and adds a growing circle.
        assertNotNull(screen.form(BassMarkView.class));
        screen.accelerate(0, 0, 30);
        screen.frames(1);
        assertEquals(1.0, screen.game.getGame().getScore(), 1e-9);
        assertFalse(screen.game.getForms().contains(bass));
        assertNotNull(screen.form(GrowingCircleView.class));
    }

    @Test
    public void aSecondShakeBeforeTheNextTickDoesNotTakeTheSameArcAgain() {
        ArcBassView bass = new ArcBassView(1);
        GameScreen<LevelModeActivity> screen = sweep(bass, 330);
        screen.accelerate(0, 0, 30);
        // The clock moves 301 ms between the two shakes with no frame in between, yet the score
        // must stay at 1, and the mark is gone two frames later.
        ShadowSystemClock.advanceBy(Duration.ofMillis(301));
        screen.accelerate(0, 0, 30);
        screen.frames(2);
        assertEquals(1.0, screen.game.getGame().getScore(), 1e-9);
        assertNull(screen.form(BassMarkView.class));
    }

    @Test
    public void aSlowArcSweepsAtItsSpeedAndEnds() {
        ArcBassView bass = new ArcBassView(8);
        GameScreen<LevelModeActivity> screen = new GameScreen<>(LevelModeActivity.class,
                GameScreen.level(0.49, 0.001, 0.003, bass));
        // With the argument 8, the arc reaches about 72 degrees, within 4, after 106 frames, and
        // it leaves the level within 500 more frames.
        screen.frames(106);
        assertEquals(72, bass.getSweepAngle(), 4);
        screen.frames(500);
        assertFalse(screen.game.getForms().contains(bass));
    }

    @Test
    public void aShakeBeforeTheArcReachesTheMarkIsAMiss() {
        ArcBassView bass = new ArcBassView(1);
        // At only 200 degrees the shake removes the arc without a growing circle. It shows a point
        // marker instead and leaves the score at 0.
        GameScreen<LevelModeActivity> screen = sweep(bass, 200);
        screen.accelerate(0, 0, 30);
        screen.frames(1);
        assertFalse(screen.game.getForms().contains(bass));
        assertNull(screen.form(GrowingCircleView.class));
        assertNotNull(screen.form(PointView.class));
        assertEquals(0.0, screen.game.getGame().getScore(), 0);
    }
}
