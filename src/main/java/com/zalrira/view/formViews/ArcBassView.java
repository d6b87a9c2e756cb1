/*
 * Draws a countdown arc around the screen centre as a trail of dots, each of which shrinks away on
 * its own. Call spawn first: it sets the centre, the colours and the sweep speed that move depends
 * on. Each move widens the sweep and drops a new ArcCircleView every 10 degrees. Dots left past
 * 330 degrees use the risk colour. Once the sweep reaches 390 degrees, the trail is cleared and
 * the form ends. intersecWithMark tests the newest dot against a BassMarkView.
 */
package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zalrira.R;
import com.zalrira.view.formViews.basics.FormView;

import java.util.ArrayList;

import static com.zalrira.model.constants.GameConstants.*;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

public class ArcBassView extends FormView {
    /**
     * Dots still shrinking; each one is moved and drawn by this view.
     */
    private ArrayList<ArcCircleView> circles = new ArrayList<>();
    /**
     * Scratch list so ended dots can be removed after the loop, not while it iterates over
     * circles.
     */
    private ArrayList<ArcCircleView> circlesToRemove = new ArrayList<>();
    private float bassRadius;
    /**
     * Sweep is measured clockwise from this angle in degrees, so the first dot sits at 60 degrees,
     * above and to the right of the centre.
     */
    private float startAngle = 60;
    private float sweepAngle = 0;
    /**
     * Sweep angle at which the next dot is due; it rises in 10-degree steps.
     */
    private int nextStep = 0;
    private double angleLifeSpeed;
    private int colorRisk;

    public ArcBassView(float lifetime) {
        form.setLifetime(lifetime);

    }

    @Override
    public void spawn(Canvas canvas, Context context) {
        x = CENTER_X;
        y = CENTER_Y;
        color = context.getResources().getColor(R.color.ArcGreen);
        colorRisk = context.getResources().getColor(R.color.Red);
        bassRadius = BASS_RADIUS;
        // Degrees per second, so a full 360 degrees takes one lifetime. For example, a lifetime of
        // 4 gives 90 degrees per second.
        angleLifeSpeed = 360 / form.getLifetime();
    }

    @Override
    public void move(double elapsedMillis) {
        if (sweepAngle < 390) {
            // With 90 degrees per second and a 16 ms frame, the sweep grows by 1.44 degrees.
            sweepAngle = sweepAngle + (float) (angleLifeSpeed * elapsedMillis / 1000);

            // At most one dot is added per call, so a frame that jumps more than 10 degrees
            // catches up over the next calls.
            if (sweepAngle >= nextStep) {
                int colorBall;
                if (sweepAngle <= 330)
                   colorBall = color;
                 else
                    colorBall = colorRisk;

                // Uses y minus sin because screen y grows downward, which places the dot on the
                // circle of radius bassRadius.
                circles.add(new ArcCircleView(x+ ((float)(bassRadius  * cos(toRadians(startAngle - sweepAngle)))), y - ((float)(bassRadius * sin(toRadians(startAngle - sweepAngle)))), MEDIUM, form.getLifetime(), colorBall));
                nextStep = nextStep + 10;
            }
            for (ArcCircleView circle: circles) {
                if (!(circle.getForm().isEnded()))
                    circle.move(elapsedMillis);
                else
                    circlesToRemove.add(circle);
            }
            circles.removeAll(circlesToRemove);
            circlesToRemove.clear();
        }
        else {
            circles.clear();
            form.setEnded(true);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (ArcCircleView circle:circles)
            circle.draw(canvas);
    }

    /**
     * True only when the newest dot's bounding box lies strictly inside a square of half-side 2 ×
     * the mark radius around the mark's centre. It is false when there are no dots.
     */
    public boolean intersecWithMark(BassMarkView mark) {
        if (circles.size()> 0) {
            ArcCircleView circle = circles.get(circles.size() - 1);
            if (circle.getX() - circle.getRadius() > mark.getX() - 2*mark.getRadius() && circle.getX() + circle.getRadius() < mark.getX() +2*mark.getRadius() && circle.getY() - circle.getRadius() > mark.getY() - 2*mark.getRadius() && circle.getY() + circle.getRadius() < mark.getY() + 2*mark.getRadius())
                return true;
        }
        return false;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public float getStartAngle() {
        return startAngle;
    }

    @Override
    public boolean intersec(MotionEvent event) {
        return false;
    }
}
