/*
 * Draws an arrow from the screen centre that follows a direction supplied through updateRotation.
 * The direction is smoothed over time rather than jumped to. spawn must run first, to set the
 * length, colours and starting direction. move eases the current components toward the targets.
 * draw renders the shaft and the centre ball, then records the arrow tip, which
 * RectRotationView.intersecWithArrow reads.
 */
package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalrira.R;
import com.zalrira.view.formViews.basics.FormView;

import static com.zalrira.model.constants.GameConstants.*;

public class ArrowRotationView extends FormView {
    /**
     * cx, cy and cz hold the smoothed direction and rx, ry and rz the target; tx and ty hold the
     * last drawn tip.
     */
    private float arrowWidth, length, cx, cy, cz, rx, ry, rz, vel, tx, ty;
    private int ballColor;

    public ArrowRotationView(float lifetime) {
        form.setLifetime(lifetime);
    }

    @Override
    public void spawn(Canvas canvas, Context context) {
        x = CENTER_X;
        y = CENTER_Y;
        arrowWidth = SMALL;
        length = BASS_RADIUS;
        color = context.getResources().getColor(R.color.Orange);
        ballColor = context.getResources().getColor(R.color.arrowBallOrange);
        cx = 0;
        // A nonzero starting cy gives draw a nonzero length to divide by before any target
        // arrives.
        cy = 10;
        cz = 0;
        vel = 8;
    }

    @Override
    public void move(double elapsedMillis) {
        // Each axis closes vel × seconds of its remaining gap. With vel 8 and a 16 ms frame, that
        // is 12.8% per frame, an exponential approach.
        cx = (float)(cx + vel * (rx - cx) * elapsedMillis / 1000);
        cy = (float)(cy + vel * (ry - cy) * elapsedMillis / 1000);
        cz = (float)(cz + vel * (rz - cz) * elapsedMillis / 1000);
    }

    public void updateRotation(float rx, float ry, float rz) {
        this.rx = rx;
        this.ry = ry;
        this.rz = rz;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arrowWidth);
        float distance = (float) Math.sqrt(cx*cx + cy*cy);
        // The tip lies length units along (cx, -cy) from the centre, and the tail lies half a
        // length the other way. cy is negated because screen y points down.
        canvas.drawLine(x - cx*(length/2/distance), y - cy*(-length/2/distance), x + cx*(length/distance), y + cy*(-length/distance), paint);
        paint.setColor(ballColor);
        canvas.drawCircle(x, y, arrowWidth, paint);
        // The tip is refreshed only here, so hit tests see the position from the last draw, not
        // the last move.
        tx = x + cx*(length/distance);
        ty = y + cy*(-length/distance);
    }

    public float getTx() {
        return tx;
    }

    public float getTy() {
        return ty;
    }

    @Override
    public boolean intersec(MotionEvent event) {
        return false;
    }
}
