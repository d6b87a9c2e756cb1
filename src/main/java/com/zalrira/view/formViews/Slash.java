package com.zalrira.view.formViews;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * One segment of the swipe trail, from (x, y) to (x2, y2), drawn with its stroke width and colour.
 */
public class Slash {
    private float x, y, x2, y2;
    private Paint paint;

    public Slash(float x, float y, float x2, float y2, int width, String color) {
        this.x = x;
        this.y = y;
        this.x2 = x2;
        this.y2 = y2;
        paint = new Paint();
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(width);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getX2() {
        return x2;
    }

    public float getY2() {
        return y2;
    }

    public Paint getPaint() {
        return paint;
    }
}
