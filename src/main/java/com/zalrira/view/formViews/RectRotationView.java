/*
 * A red target rectangle set bassRadius above the screen centre and rotated about the centre by a
 * fixed angle. A larger outline closes in on it as a timing cue. spawn must run first to set the
 * sizes, the position and the shrink rates. move shrinks the outline over three quarters of the
 * lifetime, then sets ready and ends the form half a lifetime later. intersecWithArrow tests the
 * tip of an ArrowRotationView against the target.
 */
package com.zalrira.view.formViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalrira.R;
import com.zalrira.view.formViews.basics.RectangleView;

import static com.zalrira.model.constants.GameConstants.*;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

public class RectRotationView extends RectangleView {
    private float iwidth, iheight, bassRadius;
    private boolean ready;
    /**
     * Wall-clock time when ready was set; it is used to time the end.
     */
    private long timeReady;
    private int icolor, angle;
    private double lifeSpeedW, lifeSpeedH;

    public RectRotationView(float lifetime, int angle) {
        this.angle = angle;
        form.setLifetime(lifetime);
        ready = false;
    }

    @Override
    public void spawn(Canvas canvas, Context context) {

        width = HIGH;
        height = MEDIUM;

        // The outline starts CENTER_X larger in both dimensions than the rectangle.
        iwidth = width + CENTER_X;
        iheight = height + CENTER_X;

        // Sized so the outline meets the rectangle after 3/4 of the lifetime. For example,
        // CENTER_X 540 and lifetime 4 give 180 per second over 3 s.
        lifeSpeedW = (iwidth - width) / (3 * form.getLifetime()/4);
        lifeSpeedH = (iheight - height) / (3 * form.getLifetime()/4);
        color = context.getResources().getColor(R.color.Red);
        icolor = context.getResources().getColor(R.color.RedFade);
        x = CENTER_X;
        y = CENTER_Y;
        bassRadius = BASS_RADIUS;
        // x and y become the top-left corner of the unrotated rectangle, which is centred
        // bassRadius above the screen centre.
        x -= width/2;
        y = y - bassRadius - height/2;
    }

    @Override
    public void move(double elapsedMillis) {
        if (iwidth > width && iheight > height && !form.isEnded()) {

                iwidth = iwidth - (float)(lifeSpeedW * (elapsedMillis/1000));
                iheight = iheight - (float)(elapsedMillis/1000 * lifeSpeedH);

        }
        else {
                // Runs once: the first call after the outline meets the rectangle records the
                // ready time.
                if (!ready && !form.isEnded()){
                    ready = true;
                    timeReady = System.currentTimeMillis();
                }

            // Measured with System.currentTimeMillis rather than elapsedMillis. For a lifetime of
            // 4, the form ends 2000 ms after ready.
            if (System.currentTimeMillis() - timeReady > (form.getLifetime()/2) * 1000)
                form.setEnded(true);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint();

        // save and restore keep the rotation from affecting anything drawn after this view.
        canvas.save();

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        canvas.rotate(angle, CENTER_X, CENTER_Y);
        canvas.drawRect(x, y, x + width, y + height, paint);
        // The outline is drawn inside the same rotation, so it stays centred on the rectangle.
        idraw(canvas);
        canvas.restore();
    }

    private void idraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(icolor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(EXTRA_SMALL);
        canvas.drawRect(CENTER_X - iwidth/2, CENTER_Y - bassRadius - iheight/2, CENTER_X - iwidth/2 + iwidth, CENTER_Y - bassRadius - iheight/2 + iheight, paint);
    }

    public boolean intersecWithArrow(ArrowRotationView view) {
        // Rotates the target's centre clockwise by angle. At angle 0, it is (CENTER_X, CENTER_Y -
        // bassRadius). The arrow tip must then fall in an axis-aligned box of the unrotated width
        // and height around that centre.
        return((view.getTx() >= CENTER_X + bassRadius * cos(toRadians(90-angle)) - width/2) && (view.getTx() <= CENTER_X + bassRadius * cos(toRadians(90-angle)) + width/2) && (view.getTy() >= CENTER_Y -bassRadius * sin(toRadians(90-angle)) - height/2) && (view.getTy() <= CENTER_Y -bassRadius * sin(toRadians(90-angle)) + height/2));

    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean intersec(MotionEvent event) {
        return false;
    }
}
