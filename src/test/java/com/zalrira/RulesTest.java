/*
 * Tests the hit tests of the forms, the shake detector and the difficulty labels directly, without
 * a game activity. Forms spawn on a 320 by 470 canvas after sizeGame has passed a view of the same
 * size to GameConstants. The static sizes then read, such as CENTER_X, CENTER_Y, BASS_RADIUS and
 * DROPCIRCLE_MARGE, depend on that call. The shake tests control time through the Robolectric
 * clock and feed built accelerometer events.
 */
package com.zalrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.view.MotionEvent;
import android.view.View;

import com.zalrira.model.Level;
import com.zalrira.model.ShakeDetector;
import com.zalrira.model.constants.GameConstants;
import com.zalrira.view.formViews.ArcBassView;
import com.zalrira.view.formViews.ArrowRotationView;
import com.zalrira.view.formViews.BassMarkView;
import com.zalrira.view.formViews.DropCircleView;
import com.zalrira.view.formViews.RectRotationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules under the jobs: hit tests of the forms, the shake detector, difficulty labels. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Its 320 by 470 size matches the view laid out in sizeGame.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));

    /**
     * Must run before any spawn. The GameConstants instance is thrown away, and the tests then
     * read its static fields.
     */
    private void sizeGame() {
        View view = new View(context);
        view.layout(0, 0, 320, 470);
        new GameConstants(view);
    }

    /**
     * Points the arrow toward (x, y), moves it by 125 and draws it; the hit test then uses the
     * arrow as it stands after these steps.
     */
    private ArrowRotationView arrowTowards(float x, float y) {
        ArrowRotationView arrow = new ArrowRotationView(1);
        arrow.spawn(canvas, context);
        arrow.updateRotation(x, y, 0);
        arrow.move(125);
        arrow.draw(canvas);
        return arrow;
    }

    @Test
    public void aBlockIsHitOnlyByAnArrowPointingAtIt() {
        sizeGame();
        // One block is built with 90 and the other with -90.
        RectRotationView right = new RectRotationView(2, 90);
        right.spawn(canvas, context);
        RectRotationView left = new RectRotationView(2, -90);
        left.spawn(canvas, context);

        // An arrow toward (1, 0) hits the right block, and one toward (-1, 0) hits the left.
        // Toward (0, 1) it misses, and a tilt of 0.05 against 1 still hits while 0.2 does not.
        assertTrue(right.intersecWithArrow(arrowTowards(1, 0)));
        assertFalse(left.intersecWithArrow(arrowTowards(1, 0)));
        assertTrue(left.intersecWithArrow(arrowTowards(-1, 0)));
        assertFalse(right.intersecWithArrow(arrowTowards(0, 1)));
        assertTrue(right.intersecWithArrow(arrowTowards(1, 0.05f)));
        assertFalse(right.intersecWithArrow(arrowTowards(1, 0.2f)));
    }

    @Test
    public void theMarkCatchesOnlyTheNewestDotWhenItIsOnTheMark() {
        sizeGame();
        // The mark sits on the bass circle directly above its centre and is moved twice by 1000
        // before the bass spawns.
        BassMarkView mark = new BassMarkView(GameConstants.CENTER_X,
                GameConstants.CENTER_Y - GameConstants.BASS_RADIUS, GameConstants.HIGH);
        mark.spawn(canvas, context);
        mark.move(1000);
        mark.move(1000);
        ArcBassView bass = new ArcBassView(1);
        bass.spawn(canvas, context);
        assertFalse(bass.intersecWithMark(mark));

        // The sweep grows 0.36 per unit moved: 555 gives 199.8, not yet on the mark. A further 359
        // adds 129.24 for 329.04, which catches it, and 100 more carries it past.
        bass.move(555);
        assertEquals(199.8, bass.getSweepAngle(), 0.01);
        assertFalse(bass.intersecWithMark(mark));
        bass.move(359);
        assertEquals(329.04, bass.getSweepAngle(), 0.01);
        assertTrue(bass.intersecWithMark(mark));
        bass.move(100);
        assertFalse(bass.intersecWithMark(mark));
    }

    @Test
    public void aCircleIsTouchedWithinItsMargin() {
        sizeGame();
        DropCircleView circle = new DropCircleView(2, 0, 0, 1);
        circle.spawn(canvas, context);
        // reach is the radius plus the touch margin. Touches one pixel inside it count, touches at
        // exactly reach or beyond do not, and the diagonal touch at (reach - 1, reach - 1) counts
        // too; t[2] is 1 when a hit is expected.
        float reach = circle.getRadius() + GameConstants.DROPCIRCLE_MARGE;
        float[][] touches = {{reach - 1, 0, 1}, {-reach + 1, 0, 1}, {0, reach - 1, 1}, {reach, 0, 0},
                {0, -reach, 0}, {reach - 1, reach - 1, 1}, {reach + 1, 0, 0}};
        for (float[] t : touches) {
            MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                    circle.getX() + t[0], circle.getY() + t[1], 0);
            assertEquals(t[0] + "," + t[1], t[2] == 1, circle.intersec(touch));
        }
    }

    @Test
    public void aShakeIsAPeakOverTwoGCountedOncePer300Milliseconds() {
        List<Integer> shakes = new ArrayList<>();
        ShakeDetector detector = new ShakeDetector();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // With no listener set, a reading of 30 leaves getZ at 0.
        detector.onSensorChanged(accelerometer(30));
        assertEquals(0, detector.getZ(), 0);

        detector.setOnShakeListener(shakes::add);
        // Taking two g as 2 × 9.80665 ≈ 19.61, 19 is below it and 20 above; the listener gets 1
        // for that shake.
        detector.onSensorChanged(accelerometer(19));
        assertTrue(shakes.isEmpty());
        detector.onSensorChanged(accelerometer(20));
        assertEquals(List.of(1), shakes);
        // A peak 250 ms after a shake is ignored; one 350 ms after it counts again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        detector.onSensorChanged(accelerometer(30));
        assertEquals(List.of(1), shakes);
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        detector.onSensorChanged(accelerometer(30));
        assertEquals(List.of(1, 1), shakes);
    }

    /**
     * Only z is set, so the magnitude of the reading equals z.
     */
    private static android.hardware.SensorEvent accelerometer(float z) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0, 0, z}).build();
    }

    @Test
    public void difficultyLabelsHaveOneStarPerLevelAndUnknownOtherwise() {
        // Levels 1 to 3 get one "★ " each after the word and two spaces; 0 and 4 both give
        // "Unknown".
        assertEquals("Easy  ★ ", new Level("a", "", "", "", 1).getDifficulty());
        assertEquals("Normal  ★ ★ ", new Level("a", "", "", "", 2).getDifficulty());
        assertEquals("Hard  ★ ★ ★ ", new Level("a", "", "", "", 3).getDifficulty());
        assertEquals("Unknown", new Level("a", "", "", "", 4).getDifficulty());
        assertEquals("Unknown", new Level("a", "", "", "", 0).getDifficulty());
    }
}
