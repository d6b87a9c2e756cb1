package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalrira.R;
import com.zalrira.model.constants.GameConstants;
import com.zalrira.view.formViews.basics.RectangleView;

/**
 * draw a line that the player must not touch.
 */
public class RedLineView extends RectangleView {
    private int position;
    private boolean isVertical;
    private float lineWidth;

    /**
     * Make the line for a given time.
     *
     * @param position   grid position of the line
     * @param isVertical
     * @param modifier   line width multiplier
     * @param basetime   lifetime of the line
     */
    public RedLineView(int position, boolean isVertical, float modifier, float basetime) {
        this.position = position;
        this.isVertical = isVertical;
        this.lineWidth = modifier;
        this.form.setLifetime(basetime);
    }

    /**
     * Place the line on the grid, vertically or horizontally, across the whole canvas.
     *
     * @param levelCanvas
     * @param context
     */
    @Override
    public void spawn(Canvas levelCanvas, Context context) {
        // Scales the stored width in place, so spawn must run only once per line; move then
        // shrinks from this scaled width.
        lineWidth *= GameConstants.SMALL;
        if (isVertical) {
            // x and y are the centre of the rectangle: a vertical line spans the full height
            // around HEIGHT / 2, a horizontal one the full width around WIDTH / 2.
            this.x = this.position * GameConstants.X_GRID;
            this.y = GameConstants.HEIGHT / 2;
            this.height = GameConstants.HEIGHT;
            this.width = lineWidth;
        } else {
            this.y = this.position * GameConstants.Y_GRID;
            this.x = GameConstants.WIDTH / 2;
            this.height = lineWidth;
            this.width = GameConstants.WIDTH;
        }
        this.color = context.getResources().getColor(R.color.Red);
    }

    /**
     * Shrink the line so that it disappears after its lifetime.
     *
     * @param elapsedMillis
     */
    @Override
    public void move(double elapsedMillis) {
        if (isVertical) {
            // The time is in milliseconds, so the line loses lineWidth / lifetime per second. With
            // a width of 10 and a lifetime of 2, that is 5 per second, or 0.08 over a 16 ms frame.
            this.width -= lineWidth / this.form.getLifetime() * elapsedMillis / 1000.0;
        } else {
            this.height -= lineWidth / this.form.getLifetime() * elapsedMillis / 1000.0;
        }

        // Only the shrinking side can go negative; the line ends once it has shrunk past zero,
        // roughly one lifetime after spawn.
        if (this.width < 0.0F || this.height < 0.0F) {
            this.form.setEnded(true);
        }
    }

    /**
     * Draw red line
     *
     * @param gameCanvas
     */
    @Override
    public void draw(Canvas gameCanvas) {
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);
        gameCanvas.drawRect(this.x - this.width / 2.0F, this.y - this.height / 2.0F, this.x + this.width / 2.0F, this.y + this.height / 2.0F, paint);
    }

    @Override
    public boolean intersec(MotionEvent event) {
        // Strict comparisons, so a touch exactly on the edge does not count as touching the line.
        return event.getX() > this.x - this.width / 2.0F && event.getX() < this.x + this.width / 2.0F && event.getY() > this.y - this.height / 2.0F && event.getY() < this.y + this.height / 2.0F;
    }

    public boolean isVertical() {
        return isVertical;
    }
}
