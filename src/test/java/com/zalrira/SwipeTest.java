/*
 * Robolectric tests that swipe over falling circles and red lines in LevelModeActivity, set up
 * through the GameScreen helper. Each test builds a level from the given form views and advances
 * frames so the forms have positions to aim at. It then sends touch input, either as whole swipes
 * through the screen or as direct onScroll calls. It checks which forms land in the delete list,
 * how the score moves, and which point markers appear.
 */
package com.zalrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zalrira.model.forms.Point;
import com.zalrira.view.activity.LevelModeActivity;
import com.zalrira.view.formViews.DropCircleView;
import com.zalrira.view.formViews.PointView;
import com.zalrira.view.formViews.RedLineView;
import com.zalrira.view.formViews.basics.FormView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: swipes on falling circles and red lines. */
@RunWith(RobolectricTestRunner.class)
public class SwipeTest {

    /**
     * Counts the PointView markers on screen whose Point model carries exactly the given value;
     * for example, a cut circle adds one marker worth 1.
     */
    private static int shownPoints(GameScreen<?> screen, int points) {
        int count = 0;
        for (FormView form : screen.game.getForms()) {
            if (form instanceof PointView && ((Point) form.getForm()).getPoints() == points) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aSwipeCutsACircleInItsDirectionAndMissesOnARedLine() {
        DropCircleView down = new DropCircleView(1, 0, 4, 1);
        DropCircleView left = new DropCircleView(4, 0, 1, 1);
        RedLineView line = new RedLineView(6, true, 1, 2);
        GameScreen<LevelModeActivity> screen = new GameScreen<>(LevelModeActivity.class,
                GameScreen.level(0.49, 0.001, 0.003, down, left, line));
        // The swipes below are aimed at each form's position after these 18 frames.
        screen.frames(18);

        // The swipe moves straight down through the first circle; the slash exists only while the
        // finger is down and is gone after lift.
        screen.swipe(down.getX(), down.getY() - 40, down.getX(), down.getY() + 40);
        assertFalse(screen.game.getSlashes().isEmpty());
        screen.lift();
        assertTrue(screen.game.getSlashes().isEmpty());
        assertFalse(screen.game.getForms().contains(down));
        assertEquals(1.0, screen.game.getGame().getScore(), 1e-9);
        assertEquals(1, shownPoints(screen, 1));

        // The same downward swipe over the second circle must leave it in place and keep the score
        // at 1.0.
        screen.swipe(left.getX(), left.getY() - 40, left.getX(), left.getY() + 40);
        screen.lift();
        assertTrue(screen.game.getForms().contains(left));
        assertEquals(1.0, screen.game.getGame().getScore(), 1e-9);

        // A horizontal swipe at y 300 crosses the vertical red line, which removes it but adds
        // nothing to the score. It shows one marker worth 0, and the score text still reads "1.0".
        screen.swipe(line.getX() - 40, 300, line.getX() + 40, 300);
        screen.lift();
        assertFalse(screen.game.getForms().contains(line));
        assertEquals(1, shownPoints(screen, 0));
        assertEquals("1.0", screen.text(R.id.score));
    }

    @Test
    public void aCircleCountsOnlyForAClearSwipeInItsDirection() {
        DropCircleView circle = new DropCircleView(2, 0, 0, 1);
        GameScreen<LevelModeActivity> screen = new GameScreen<>(LevelModeActivity.class,
                GameScreen.level(0.49, 0.001, 0.003, circle));
        screen.frames(8);
        // Both events of each scroll sit on the circle's centre, so only the scroll distances
        // decide the cut; "far" is 60 px to the right.
        MotionEvent at = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, circle.getX(), circle.getY(), 0);
        MotionEvent far = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, circle.getX() + 60, circle.getY(), 0);
        // direction, distanceX, distanceY (previous point less current one), cut or not
        float[][] cases = {
                {0, 0, 0, 1},
                {4, 0, -16, 1}, {4, 0, -15, 0}, {4, 29, -20, 1}, {4, 30, -20, 0}, {4, 0, 16, 0},
                {2, 0, 16, 1}, {2, 0, 15, 0}, {2, -29, 20, 1}, {2, 0, -16, 0},
                {1, 16, 0, 1}, {1, 15, 0, 0}, {1, 20, 30, 0}, {1, -16, 0, 0},
                {3, -16, 0, 1}, {3, -15, 0, 0}, {3, -20, -29, 1}, {3, 16, 0, 0},
                {5, 0, -16, 0}, {-1, 16, 0, 0},
        };
        // From the table, directions 4, 2, 1 and 3 need a move of at least 16 px down, up, left
        // and right respectively, with a sideways drift under 30. For example {4, 29, -20} cuts
        // while {4, 30, -20} misses. Direction 0 cuts even with no movement, and directions 5 and
        // -1 never cut.
        for (float[] c : cases) {
            circle.setDirection((int) c[0]);
            // Cleared before each case so a hit from an earlier case cannot make this one pass.
            screen.game.getFormsToDelete().clear();
            screen.activity.onScroll(at, at, c[1], c[2]);
            assertEquals("direction " + c[0] + " by " + c[1] + ", " + c[2],
                    c[3] == 1, screen.game.getFormsToDelete().contains(circle));
        }
        screen.game.getFormsToDelete().clear();
        // Zero distances would cut a direction-0 circle, so a miss here shows that the current
        // point must be near the circle.
        screen.activity.onScroll(at, far, 0, 0);
        assertFalse(screen.game.getFormsToDelete().contains(circle));
    }

    @Test
    public void aRedLineCountsWhenTouchedOrCrossed() {
        RedLineView vertical = new RedLineView(2, true, 1, 2);
        RedLineView horizontal = new RedLineView(3, false, 1, 2);
        GameScreen<LevelModeActivity> screen = new GameScreen<>(LevelModeActivity.class,
                GameScreen.level(0.49, 0.001, 0.003, vertical, horizontal));
        screen.frames(8);
        float x = vertical.getX(), y = horizontal.getY();
        // from, to, which line is hit: 1 vertical, 2 horizontal, 0 none
        float[][] cases = {
                {x + 2, 300, x + 2, 300, 1}, {x - 30, 300, x + 30, 300, 1}, {x + 30, 300, x - 30, 300, 1},
                {x - 50, 300, x - 20, 300, 0}, {x + 6, 300, x + 6, 300, 0},
                {250, y + 2, 250, y + 2, 2}, {250, y - 30, 250, y + 30, 2}, {250, y + 30, 250, y - 30, 2},
                {250, y - 50, 250, y - 20, 0}, {250, y - 6, 250, y - 6, 0},
        };
        for (float[] c : cases) {
            screen.game.getFormsToDelete().clear();
            // Scroll distances are zero, so only the segment from the down point to the move point
            // decides a hit. A touch 2 px from a line counts and 6 px does not. A crossing counts
            // from either side, and a segment that stays on one side misses.
            screen.activity.onScroll(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c[0], c[1], 0),
                    MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, c[2], c[3], 0), 0, 0);
            String swipe = c[0] + "," + c[1] + " to " + c[2] + "," + c[3];
            assertEquals(swipe, c[4] == 1, screen.game.getFormsToDelete().contains(vertical));
            assertEquals(swipe, c[4] == 2, screen.game.getFormsToDelete().contains(horizontal));
        }
    }
}
