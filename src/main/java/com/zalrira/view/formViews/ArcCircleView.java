/*
 * A filled dot of fixed colour and position that shrinks linearly and ends once its radius reaches
 * zero; ArcBassView creates these along its arc.
 */
package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalrira.view.formViews.basics.CircleView;

public class ArcCircleView extends CircleView {
    private double radiusLifeSpeed;

    public ArcCircleView(float x, float y, float radius, double lifetime, int color) {
        super(x, y, radius);
        // Shrinks by 5 × the start radius per lifetime, so the dot is gone after a fifth of the
        // lifetime. For example, radius 20 and lifetime 5 give 20 per second, gone in 1 s.
        radiusLifeSpeed = 5 * radius / lifetime;
        this.color = color;
    }

    @Override
    public void spawn(Canvas canvas, Context context) {

    }

    @Override
    public void move(double elapsedMillis) {
        radius = radius - (float)(radiusLifeSpeed * elapsedMillis / 1000);
        if (radius <= 0)
            form.setEnded(true);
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
