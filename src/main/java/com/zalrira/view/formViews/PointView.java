/*
 * A floating score label. It shows "+n" for a positive score and a miss text for zero or less.
 * spawn must run first to set the speed, gravity and colours. move raises the label while gravity
 * slows it, and the form ends once its upward speed turns negative. The score itself lives in the
 * Point form created by the constructor.
 */
package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.zalrira.R;
import com.zalrira.model.forms.Point;
import com.zalrira.view.formViews.basics.FormView;

import static com.zalrira.model.constants.GameConstants.*;

public class PointView extends FormView {
    private int fontSize, colorGood, colorBad;
    private double velX, velY;
    private float accelerationGravity;

    public PointView(float x, float y, int points) {
        super(x, y, new Point(points));
    }

    @Override
    public void spawn(Canvas canvas, Context context) {
        fontSize = TEXT_MEDIUM;
        velX = 0;
        velY = 2 * WIDTH;
        accelerationGravity = 20 * WIDTH;
        colorGood = context.getResources().getColor(R.color.Lime);
        colorBad = context.getResources().getColor(R.color.Red);
    }

    @Override
    public void move(double elapsedMillis) {
        // The label rises at velY / 3 pixels per second, since negative y is up on screen.
        y -= velY * elapsedMillis / 3000;
        // Upward speed drops by 10 × WIDTH per second. Starting from 2 × WIDTH, it turns negative
        // after about 0.2 s, which ends the label.
        velY -= accelerationGravity * elapsedMillis / 2000;

        if (velY < 0)
            form.setEnded(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextSize(fontSize);

        // Safe to cast, since the constructor always supplies a Point form.
        Point point = (Point) form;

        // A score of zero counts as a miss.
        if (point.getPoints() > 0) {
            paint.setColor(colorGood);
            canvas.drawText("+" + point.getPoints(), x, y, paint);
        }
        else {
            paint.setColor(colorBad);
            canvas.drawText("MISS !", x, y, paint);
        }
    }

    @Override
    public boolean intersec(MotionEvent event) {
        return false;
    }
}
