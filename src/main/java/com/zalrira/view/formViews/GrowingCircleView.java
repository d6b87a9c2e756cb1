/*
 * A ring centred on a point that expands outward while its stroke thickens, ending once its radius
 * passes the screen height. The colour is set in spawn.
 */
package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalrira.R;
import com.zalrira.view.formViews.basics.CircleView;

import static com.zalrira.model.constants.GameConstants.*;

public class GrowingCircleView extends CircleView {
    private float strokeGrowth;

    public GrowingCircleView(float x, float y, float radius) {
        super(x, y, radius);
    }

    @Override
    public void spawn(Canvas canvas, Context context) {
        color = context.getResources().getColor(R.color.ArcGreenFade);
    }

    @Override
    public void move(double elapsedMillis) {
        // No further growth after the ring ends, even if move is still called.
        if (!form.isEnded()) {
            // The radius grows by WIDTH per second.
            radius = (float) (radius + WIDTH * elapsedMillis / 1000);
            // The stroke grows by 100 pixels per second on top of SMALL.
            strokeGrowth = (float) (strokeGrowth + elapsedMillis / 10);

            if (radius > HEIGHT)
                form.setEnded(true);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SMALL + strokeGrowth);
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public boolean intersec(MotionEvent event) {
        return false;
    }
}
