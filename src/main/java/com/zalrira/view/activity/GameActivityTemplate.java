/*
 * Shared base for the game screens. A subclass sets screen, gameView and music in onCreate, then
 * calls addListeners to route touches to a gesture detector and shakes to the game view. Between
 * onResume and onPause, both this activity and a ShakeDetector listen to the accelerometer; the
 * activity smooths the readings and passes them, scaled, to the game view as rotation. Each scroll
 * step tests the falling circles and red lines for hits and adds a slash segment, and a fling
 * clears the slashes. end sends the score and level to EndActivity.
 */
package com.zalrira.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrira.model.Music;
import com.zalrira.model.ShakeDetector;
import com.zalrira.view.formViews.DropCircleView;
import com.zalrira.view.formViews.RedLineView;
import com.zalrira.view.formViews.Slash;
import com.zalrira.view.formViews.basics.FormView;
import com.zalrira.view.game.GameTemplate;

import java.util.ArrayList;

public abstract class GameActivityTemplate extends Activity implements View.OnTouchListener, GestureDetector.OnGestureListener, SensorEventListener {

    // texts displayed in Logcat describing steps of the activity
    private static final String slashTAG = "Slash";
    private static final String TAG = "MainActivity";
    private static final String lcMainTAG = "MainActivityLifecycle";

    // button-like event manager
    protected GestureDetector gestureDetector;

    // layout containing the game view
    protected LinearLayout screen;
    // the game manager
    protected GameTemplate gameView;
    // object that manages shake FX
    protected ShakeDetector mShakeDetector;
    // system manager for sensors
    protected SensorManager mSensorManager;
    // the accelerometer sensor
    protected Sensor mAccelerometer;
    // the level
    protected Music music;

    /**
     * Initialiser la scène
     */
    protected void addListeners() {
        // Touches anywhere on the layout, not only on the game view, go through onTouch to the
        // gesture detector.
        screen.setOnTouchListener(this);

        // initialiser l'objet de gestion des tactiles
        gestureDetector = new GestureDetector(this, this);

        // gérer les mouvements
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        // The listener reads gameView only when a shake arrives, so the field must be set by then;
        // the shake count is ignored.
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake(int count) {
                // detect shake event
                gameView.shaked();
            }
        });
    }

    /**
     * Quand l'application ouvre
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The same accelerometer feeds the ShakeDetector for shakes and this activity for tilt.
        // onPause unregisters both, so neither runs while the activity is paused.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer,	SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this, mAccelerometer,	SensorManager.SENSOR_DELAY_GAME);

        gameView.resume();

        Log.d(lcMainTAG, "onResumeMain");

    }

    /**
     * ALPHA weights each new reading in the smoothing below. SENSITIVITY scales the smoothed
     * values, so a reading of 9.81 becomes about 0.077.
     */
    private static final float ALPHA = 0.65f;
    private static final float SENSITIVITY = 1f/128;
    /**
     * Seeds the filter with the first reading, so smoothing does not start from zero.
     */
    private boolean firstTime = true;
    private float[] values = new float[3];

    /**
     * Quand le smartphone bouge
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            if (firstTime) {
                values[0] = event.values[0]; values[1] = event.values[1]; values[2] = event.values[2];
                firstTime = false;
            }

            // Exponential smoothing: new = old + 0.65 × (reading − old). From old 0 and reading 10
            // the result is 6.5. On the seeded first event, old equals the reading, so the raw
            // value passes through.
            values[0] = values[0] + ALPHA * (event.values[0] - values[0]);
            values[1] = values[1] + ALPHA * (event.values[1] - values[1]);
            values[2] = values[2] + ALPHA * (event.values[2] - values[2]);

            // update the view with the values
            SharedPreferences sharedPrefs =
                    getSharedPreferences("PREFS", MODE_PRIVATE);
            // The flag written by MenuActivity is read again on every sensor event.
            if (!sharedPrefs.getBoolean("landscape", false)) {
                gameView.updateRotation( values[0] * SENSITIVITY, values[1] * SENSITIVITY, values[2] * SENSITIVITY);
            } else {
                // In landscape the axes are swapped: the negated y reading becomes the first
                // value, x becomes the second, and z is unchanged.
                gameView.updateRotation( -values[1] * SENSITIVITY, values[0] * SENSITIVITY, values[2] * SENSITIVITY);
            }

        }
    }

    /**
     * Quand on quitte l'application
     */
    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mShakeDetector);
        mSensorManager.unregisterListener(this);

        gameView.pause();

        Log.d(lcMainTAG, "onPauseMain");
    }

    /**
     * Fin de partie
     */
    public void end(){
        Intent i = new Intent(this, EndActivity.class);
        // The score comes from the game view's Game. The Music travels as a Serializable extra,
        // which EndActivity matches by title.
        i.putExtra("score",gameView.getGame().getScore());
        i.putExtra("levelMusic",music);
        // finish follows right away, so no result comes back here and closing EndActivity does not
        // return to this game.
        startActivityForResult(i,1);
        Log.d(TAG,"game ended");
        finish();
    }

    /**
     * Quand on touche l'écran
     */
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this listener.
        return true;
    }

    public boolean onDown(MotionEvent e) {
        Log.d(TAG, "onDown");
        return false;
    }

    public void onShowPress(MotionEvent e) {
        Log.d(TAG, "onPress");
    }

    public boolean onSingleTapUp(MotionEvent e) {
        Log.d(TAG, "simple touch");
        return false;
    }

    /**
     * Called for each move of a drag. e1 is the press that began it and e2 the current point.
     * distanceX and distanceY are the previous point minus the current one, so a positive
     * distanceY means the finger moved up.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        for(FormView f: gameView.getForms()){

            if (f instanceof DropCircleView) {

                DropCircleView cf = (DropCircleView) f;

                if(cf.intersec(e2)){

                    // Direction codes: 0 accepts any move, 1 left, 2 up, 3 right, 4 down; any
                    // other code never hits. A directed hit needs more than 15 px toward that
                    // direction in this step and under 30 px across it. For example, distanceX 20
                    // with distanceY 5 passes code 1, while distanceX -20 fails it.
                    boolean hit = true;
                    // check if it is hit correctly
                    switch (cf.getDirection()) {
                        case 0:
                            // no constraint
                            Log.d(slashTAG, "no constraint !");
                            break;
                        case 4:
                            // check if it is scrolled down
                            if (distanceY < -15 && Math.abs(distanceX) < 30) {
                                Log.d(slashTAG, "down !");
                            } else
                                hit = false;
                            break;
                        case 2:
                            // check if it is scrolled up
                            if (distanceY > 15 && Math.abs(distanceX) < 30) {
                                Log.d(slashTAG, "up !");
                            } else
                                hit = false;
                            break;
                        case 1:
                            // check if it is scrolled left
                            if (distanceX > 15 && Math.abs(distanceY) < 30) {
                                Log.d(slashTAG, "left !");
                            } else
                                hit = false;
                            break;
                        case 3:
                            // check if it is scrolled right
                            if (distanceX < -15 && Math.abs(distanceY) < 30) {
                                Log.d(slashTAG, "right !");
                            } else
                                hit = false;
                            break;
                        default:
                            hit = false;
                            break;
                    }

                    if(hit) {
                        // Each hit form is put on the game view's delete list before hitForm
                        // receives it with the step distances.
                        gameView.getFormsToDelete().add(cf);
                        gameView.hitForm(cf,distanceX,distanceY);
                    }
                }
            } else if (f instanceof RedLineView) {
                RedLineView rlf = (RedLineView) f;
                if(rlf.intersec(e2)){
                    // hit
                    gameView.getFormsToDelete().add(rlf);
                    gameView.hitRedLine(rlf);
                } else {
                    // check if the slash is between
                    if(rlf.isVertical()){
                        // When the current point does not touch the line, a vertical line still
                        // counts as cut if the drag's start point e1 and the current point e2 lie
                        // on opposite sides of its x. A horizontal line is tested the same way on
                        // y.
                        if( (e1.getX() < rlf.getX() &&  e2.getX() > rlf.getX()) || (e1.getX() > rlf.getX() &&  e2.getX() < rlf.getX())){
                            gameView.getFormsToDelete().add(rlf);
                            gameView.hitRedLine(rlf);
                        }
                    } else {
                        // the line is horizontal
                        if( (e1.getY() < rlf.getY() &&  e2.getY() > rlf.getY()) || (e1.getY() > rlf.getY() &&  e2.getY() < rlf.getY())){
                            gameView.getFormsToDelete().add(rlf);
                            gameView.hitRedLine(rlf);
                        }
                    }
                }
            }
        }

        // add slash
        Slash slash = new Slash(
                e2.getX() + distanceX,
                e2.getY() + distanceY,
                e2.getX(),
                e2.getY(),
                7,
                "#FFFFFF"
        );
        // The segment runs from the previous point, rebuilt as e2 plus the step distance, to e2,
        // so successive steps chain into a trail.
        gameView.addSlashes(slash);

        return false;
    }

    public void onLongPress(MotionEvent e) {
        Log.d(TAG, "long press (hold more than 0,5s)");
    }

    /**
     * A fling fires only when the finger leaves fast enough, so a slow release leaves the slashes
     * in place here.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d(TAG, "end of scroll !");
        // scroll ended so clear slashes
        gameView.getSlashes().clear();
        return false;
    }

    /**
     * exécuté quand le capteur de précision du smartphone change
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Met à jour les indications en bas de l'écran
     * @param update liste dans l'ordre score, temps, durée de la musique
     */
    public abstract void updateView(ArrayList<String> update);

}
