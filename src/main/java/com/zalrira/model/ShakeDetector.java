package com.zalrira.model;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns accelerometer readings into shake callbacks. Nothing is reported until setOnShakeListener
 * has given it a listener.
 */
public class ShakeDetector implements SensorEventListener {

    // mListener : fonction exécutée en cas de détection un mouvement important, fournie par l'activité de jeu
    private OnShakeListener mListener;
    // nombre de secousses détectées
    private int mShakeCount;
    // timer de détection de secousses (en ms)
    private long mShakeTimestamp;

    // seuil de détection d'une secousse en multiple de g
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.f;
    // temps maximal entre 2 secousses avant de réinitialiser le nombre de secousses
    private static final int SHAKE_COUNT_RESET_TIME_MS = 100;
    // supression des mouvements détectés dans les millisecondes suivant une secousse
    private static final int SHAKE_SLOP_TIME_MS = 300;

    // permet de récupérer les valeurs d'accéléromètre dans d'autres classes
    private float x, y, z;

    // getters de la valeur d'accéléromètre de chaque axe
    public float getX() { return x; }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    // fonction appelée quand un détecteur de mouvement se déclenche
    public interface OnShakeListener {
        void onShake(int count);
    }

    // enregistre l'écouteur de mouvements pour une fonction dans une classe
    public void setOnShakeListener(OnShakeListener listener) {
        this.mListener = listener;
    }

    // quand les valeurs de l'accéléromètre changent
    @Override
    public void onSensorChanged(SensorEvent event) {

        // si le mode d'interaction par mouvements n'a pas été appelé, rien
        if (mListener != null) {

            // si le capteur détecté est l'accéléromètre
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                // enregistre les valeurs de l'accéléromètre par axe (stocke le tableau event.values)
                x = event.values[0];
                y = event.values[1];
                z = event.values[2];

                // convertir le rapport valeur de l'accéléromètre / gravitation (9,80665 : valeur correspondant à g)
                float gX = x / SensorManager.GRAVITY_EARTH;
                float gY = y / SensorManager.GRAVITY_EARTH;
                float gZ = z / SensorManager.GRAVITY_EARTH;

                // calcule la force G (norme tridimensionnelle)
                float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

                // si la force du mouvement est supérieure au seuil
                if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                    // Dividing each axis by GRAVITY_EARTH gives the norm in g. At rest, gravity
                    // alone gives about 1 g, so only a movement above 2 g counts. mShakeTimestamp
                    // starts at 0, so the first strong shake is never suppressed.
                    final long now = System.currentTimeMillis();

                    // si on a déjà détecté un mouvement dans les 300 dernières millisecondes, rien
                    if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                        // For 300 ms after a counted shake, further peaks are ignored, so one jerk
                        // that spans several sensor events is counted once.
                        return;
                    }

                    // supprime le compte de secousses précédentes s'il y a eu plus de 100ms depuis la dernière secousse
                    if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                        // SHAKE_SLOP_TIME_MS (300) is larger than SHAKE_COUNT_RESET_TIME_MS (100).
                        // Any shake that passes the check above is at least 300 ms old and so also
                        // resets the count here. With these values the listener always receives 1.
                        mShakeCount = 0;
                    }

                    // actualise le timestamp de la dernière secousse
                    mShakeTimestamp = now;

                    // +1 au compte de secousses
                    mShakeCount++;

                    // lit la fonction à exécuter
                    mListener.onShake(mShakeCount);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
