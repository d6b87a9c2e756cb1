/*
 * A debris particle flung away from a given velocity, which it negates. spawn must run before
 * move: it randomises the size and speed scale and sets the colour. The particle drifts in a
 * straight line while shrinking and ends once its radius reaches zero.
 */
package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalrira.R;
import com.zalrira.view.formViews.basics.CircleView;

import java.util.Random;

import static com.zalrira.model.constants.GameConstants.*;

public class DebrisView extends CircleView {
    private Random random;
    private float velX, velY;

    public DebrisView(float x, float y, float velX, float velY) {
        super(x, y);
        // Negated so the debris flies opposite to the velocity passed in.
        this.velX = -velX;
        this.velY = -velY;
        random = new Random();
    }

    @Override
    public void spawn(Canvas canvas, Context context) {
        // The radius falls in [MINI, 2 × MINI - 1].
        radius = random.nextInt(MINI) + MINI ;
        // Each axis is scaled by a random factor in [MINI, MINI + MEDIUM - 1], so the direction
        // stays on its axis signs.
        velX = velX * (random.nextInt(MEDIUM) + MINI) ;
        velY = velY * (random.nextInt(MEDIUM) + MINI) ;
        color = context.getResources().getColor(R.color.Circle);
    }

    @Override
    public void move(double elapsedMillis) {
        y += velY * elapsedMillis / 1000 ;
        x += velX * elapsedMillis / 1000 ;

        // The radius shrinks at 2 × MINI per second. Because it starts below 2 × MINI, every
        // particle ends in under one second.
        radius -= (MINI * 2) * (elapsedMillis / 1000);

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
