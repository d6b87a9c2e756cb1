package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;

import com.zalrira.model.constants.GameConstants;

/**
 * Draw a slashable ball moving across the canvas on the same path as a physics projectile.
 */
public class SlashCircleView extends DropCircleView {
    private int orientation;
    private float accelerationGravity;

    /**
     * Create a ball.
     *
     * @param y           vertical grid position
     * @param orientation incoming direction
     * @param direction   swipe direction that destroys it
     * @param basetime
     */
    public SlashCircleView(int y, int orientation, int direction, float basetime) {
        super(0, y, direction, basetime);
        this.orientation = orientation;
    }

    /**
     * Place the ball beside the center and give it a projectile path (velocity + acceleration).
     *
     * @param levelCanvas
     * @param context
     */
    @Override
    public void spawn(Canvas levelCanvas, Context context) {
        super.spawn(levelCanvas, context);
        // orientation / |orientation| is its sign, so orientation must not be 0 (integer division
        // by zero throws). With orientation 1, the ball starts BASS_RADIUS + HIGH left of centre
        // and moves right, because move multiplies velX by orientation.
        this.x = GameConstants.CENTER_X + -(this.orientation / Math.abs(this.orientation)) * GameConstants.BASS_RADIUS + -this.orientation * GameConstants.HIGH;
        // y arrives as a grid index and becomes pixels, offset by a third of the canvas height.
        this.y = this.y * GameConstants.Y_GRID + levelCanvas.getHeight() / 3.0F;
        this.velX = GameConstants.WIDTH * 1.5F;
        // Negative velY throws the ball upward; the positive gravity below pulls it back down.
        this.velY = GameConstants.WIDTH * -4.0F;
        this.accelerationGravity = GameConstants.WIDTH * 25;
        // A ball that would start more than 5/3 of the screen size away ends at once.
        if (this.x < GameConstants.WIDTH * 5 / -3.0F || this.x > GameConstants.WIDTH * 5 / 3.0F || this.y < GameConstants.HEIGHT * 5 / -3.0F || this.y > GameConstants.HEIGHT * 5 / 3.0F)
            this.form.setEnded(true);
    }

    /**
     * Update ball position based on the velocity
     *
     * @param elapsedMillis
     */
    @Override
    public void move(double elapsedMillis) {
        // Dividing by 3000 runs the motion at a third of the per-second rates. Position is moved
        // before velY changes, so each step uses the previous velocity.
        this.y += velY * elapsedMillis / 3000.0;
        this.x += velX * elapsedMillis / 3000.0 * this.orientation;
        // The radius shrinks by lifeSpeed per second.
        setIradius(getIradius() - (float) (elapsedMillis / 1000.0 * this.lifeSpeed));
        velY += accelerationGravity * elapsedMillis / 3000.0;
    }
}
