/*
 * Wraps a game activity so a test can run it frame by frame. The constructor installs the media
 * player hooks and an accelerometer before the activity is built, so both are in place when the
 * activity creates them. It then lays the window out at screen size and finds the GameTemplate
 * view. Tests then call frames, swipe with lift, and accelerate, and read back through game,
 * players, text and form. A swipe must come before lift, which reuses its start time and end
 * point.
 */
package com.zalrira;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrira.model.GameEvent;
import com.zalrira.model.Music;
import com.zalrira.view.activity.GameActivityTemplate;
import com.zalrira.view.activity.LevelModeActivity;
import com.zalrira.view.formViews.basics.FormView;
import com.zalrira.view.game.GameTemplate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a game screen as Android would, one frame at a time: its timer re-posts itself with no
 * delay, so the looper is never idled; each frame advances the clock, runs one game tick and draws
 * the game view (which spawns the forms).
 */
class GameScreen<A extends GameActivityTemplate> {
    /**
     * Sixteen milliseconds per frame, so 60 frames advance the clock by 0.96 s.
     */
    static final int FRAME_MS = 16;

    final ActivityController<A> controller;
    final A activity;
    final GameTemplate game;
    final SensorManager sensors;
    /**
     * Filled in creation order by the create listener, so index 0 is the first player the activity
     * makes.
     */
    final List<MediaPlayer> players = new ArrayList<>();
    private final Canvas canvas;
    /**
     * touchDown is the down time shared by every event of one gesture; lastX and lastY keep the
     * swipe's end point for lift.
     */
    private long touchDown;
    private float lastX, lastY;

    GameScreen(Class<A> type, Intent intent) {
        // Each source reports a 600000 ms duration and no preparation delay, so the music never
        // runs out during a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer the activity would find no sensor to listen to; LevelModeTest
        // counts two listeners registered on it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        activity = controller.get();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out at the display size gives the game view a real size before its
        // first draw, where forms spawn.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        // The first GameTemplate found depth-first is the one every frame draws.
        game = find(decor);
        // Frames draw onto this offscreen bitmap, which has the screen's size.
        canvas = new Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888));
    }

    /** A level whose forms all spawn at the key (in minutes) and are perfect at perfectTime. */
    static Intent level(double duration, double key, double perfectTime, FormView... forms) {
        // Every form goes into one event list under a single key, so all spawn together and share
        // one perfect time.
        ArrayList<GameEvent> events = new ArrayList<>();
        for (FormView form : forms) {
            events.add(new GameEvent(perfectTime, form));
        }
        Map<Double, ArrayList<GameEvent>> map = new HashMap<>();
        map.put(key, events);
        // The Music is named "hexa2", and LevelModeTest reads that name back from the end Intent.
        return new Intent(RuntimeEnvironment.getApplication(), LevelModeActivity.class)
                .putExtra("level", new Music("hexa2", "Test", 1, duration, map));
    }

    <F extends FormView> F form(Class<F> type) {
        // Returns the first form of the type in the game's list, or null when none has spawned
        // yet; tests use the null to check that nothing is on screen.
        for (FormView form : game.getForms()) {
            if (type.isInstance(form)) {
                return type.cast(form);
            }
        }
        return null;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first and returns null when no view in the tree is a GameTemplate.
     */
    private static GameTemplate find(View view) {
        if (view instanceof GameTemplate) {
            return (GameTemplate) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GameTemplate found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            // The clock moves first, so the tick sees 16 ms elapsed. Exactly one task runs because
            // the timer re-posts itself and idling the looper would not return. The draw comes
            // last, since drawing spawns the forms.
            ShadowSystemClock.advanceBy(Duration.ofMillis(FRAME_MS));
            shadowOf(Looper.getMainLooper()).runOneTask();
            game.draw(canvas);
        }
    }

    /**
     * Sends one reading to every listener registered for the accelerometer.
     */
    void accelerate(float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, z}).build());
    }

    /** A finger down at (x1, y1) that moves to (x2, y2) in four steps, a frame apart. */
    void swipe(float x1, float y1, float x2, float y2) {
        // Recorded once, so the down, move and up events all share this down time.
        touchDown = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // Each move follows one frame; swipe(0, 0, 100, 0) moves to x = 25, 50, 75 and 100.
        for (int step = 1; step <= 4; step++) {
            frames(1);
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 4, y1 + (y2 - y1) * step / 4);
        }
        lastX = x2;
        lastY = y2;
    }

    /** Lifts the finger at once, so the gesture ends with a fling. */
    void lift() {
        // Uses the end point stored by the last swipe, with no frame in between.
        touch(MotionEvent.ACTION_UP, lastX, lastY);
    }

    /**
     * Dispatching through the decor view sends the touch down the view tree as the system would.
     */
    private void touch(int action, float x, float y) {
        activity.getWindow().getDecorView().dispatchTouchEvent(
                MotionEvent.obtain(touchDown, SystemClock.uptimeMillis(), action, x, y, 0));
    }
}
