/*
 * A falling drop the player must tap, drawn with an outer indicator ring that closes in on it.
 * spawn must run first: it turns the grid column passed as x into pixels and sets the sizes,
 * speeds and colours. move lets the drop fall and shrinks the ring. The ring reaches the drop's
 * own radius after one lifetime, which works as a timing cue. intersec accepts touches inside a
 * padded square.
 */
package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalrira.R;
import com.zalrira.view.formViews.basics.CircleView;

import static com.zalrira.model.constants.GameConstants.*;

public class DropCircleView extends CircleView {
    protected float velX, velY;
    protected double lifeSpeed;
    private float iradius;
    private int marge, direction, icolor;

    public DropCircleView(float x, float y, int direction, float lifetime) {
        super(x,y);
        this.direction = direction;
        form.setLifetime(lifetime);
    }

    @Override
    public void spawn(Canvas canvas, Context context) {
        // The x given to the constructor is a column index, mapped to pixels as HIGH plus column ×
        // X_GRID.
        x = HIGH + x * X_GRID;
        velX = 0;
        // Divided by 3000 in move, this makes the drop fall WIDTH pixels per second.
        velY = 3 * WIDTH;
        marge = DROPCIRCLE_MARGE;
        radius = DROPCIRCLE_RADIUS;
        iradius = radius * 2;
        // The ring starts at twice the radius and loses one radius per lifetime. For example, with
        // radius 20 and lifetime 2, it shrinks 10 per second and meets the drop after 2 s.
        lifeSpeed = (iradius - radius)/form.getLifetime();
        color = context.getResources().getColor(R.color.Circle);
        icolor = context.getResources().getColor(R.color.Indic);
    }

    @Override
    public void move(double elapsedMillis) {
        y += velY * elapsedMillis / 3000;
        iradius = iradius - (float)(elapsedMillis / 1000 * lifeSpeed);
        // Ends only once the drop is more than 5/3 of the screen size beyond the origin on either
        // axis, well off screen.
        if  ( x < (WIDTH * 5/-3.0F) || x > (WIDTH * 5/3.0F) || y < (HEIGHT * 5/-3.0F) || y > (HEIGHT * 5/3.0F)) {
            form.setEnded(true);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, paint);

        paint.setColor(icolor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(EXTRA_SMALL);
        canvas.drawCircle(x, y, iradius, paint);
    }

    @Override
    public boolean intersec(MotionEvent event) {
        // The hit box is the drop's bounding square grown by marge on each side, which makes taps
        // more forgiving.
        return((event.getX() > x - radius - marge) && (event.getX() < x + radius + marge) && (event.getY() > y - radius - marge && event.getY() < y + radius + marge));
    }

    public float getIradius() {
        return iradius;
    }

    public void setIradius(float iradius) {
        this.iradius = iradius;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
