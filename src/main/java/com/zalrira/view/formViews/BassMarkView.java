/*
 * Draws a grey target disc that grows from a small size to a set radius and then stays.
 * ArcBassView.intersecWithMark compares its dots against it. It never ends by itself.
 */
package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalrira.R;
import com.zalrira.view.formViews.basics.CircleView;

import static com.zalrira.model.constants.GameConstants.*;

public class BassMarkView extends CircleView {
    private float finalRadius;

    public BassMarkView(float x, float y, float radius) {
        // Starts at radius 0; spawn raises it to MINI before growth.
        super(x, y , 0);
        finalRadius = radius;
    }

    @Override
    public void spawn(Canvas canvas, Context context) {
        color = context.getResources().getColor(R.color.GreyFade);
        radius = MINI;
    }

    @Override
    public void move(double elapsedMillis) {
        // Grows at EXTRA_HIGH per second. The last step can overshoot, and the next call then
        // clamps the radius to finalRadius.
        if (radius < finalRadius)
            radius = (float)(radius + EXTRA_HIGH * elapsedMillis / 1000);
        else
            radius = finalRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public boolean intersec(MotionEvent event) {
        return false;
    }
}
