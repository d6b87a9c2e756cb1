package com.zalrira.model.constants;

import android.content.res.Configuration;
import android.view.View;

/**
 * The constructor rewrites static fields, so the last GameConstants built wins for every reader.
 * Before the view has been laid out, getWidth and getHeight return 0 and every size becomes 0.
 */
public class GameConstants {

    // extra larges
    public static int DROPCIRCLE_RADIUS;
    public static int DROPCIRCLE_MARGE;
    public static int BASS_RADIUS;

    public static int EXTRA_HIGH;
    public static int HIGH;
    public static int MEDIUM;
    public static int SMALL;
    public static int EXTRA_SMALL;

    public static int MINI;
    public static int X_GRID;
    public static int Y_GRID;
    public static int TEXT_EXTRA_HIGH;
    public static int TEXT_HIGH;
    public static int TEXT_MEDIUM;
    public static int TEXT_SMALL;

    public static int CENTER_X;
    public static int CENTER_Y;

    public static int WIDTH;
    public static int HEIGHT;

    public static int DEBRIS;

    // BASS RNG : POIDS DE BASS CIRCLE DANS FREE MODE
    public static float DROPCIRCLE_RNG;
    public static float SLASHCIRCLE_RNG;
    public static float ARCBASS_RNG;

    // SYNTH RNG
    public static float DOUBLECIRCLE_RNG;
    public static float REDLINE_RNG;
    public static float DOUBLEREDLINE_RNG;
    public static float RECTROTATION_RNG;

    public static int SPAWN_RNG; // fréquence de spawn des objets (0-100)
    public static float TOTAL_RNG;

    /**
     * Objet qui contient toutes les constantes de taille pour avoir des interfaces similaires quelle que soit la résolution de l'écran
     * @param view la vue de base
     */
    public GameConstants(View view) {
        if (view.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Sizes scale with the short side of the screen. For example, a width of 1080 gives
            // DROPCIRCLE_RADIUS 72, BASS_RADIUS 360 and MINI 10. Integer division truncates.
            DROPCIRCLE_RADIUS = view.getWidth() / 15;
            DROPCIRCLE_MARGE = view.getWidth() / 17;
            BASS_RADIUS = view.getWidth() / 3;

            EXTRA_HIGH = view.getWidth() / 5;
            HIGH = view.getWidth() / 10;
            MEDIUM = view.getWidth() / 20;
            SMALL = view.getWidth() / 30;
            EXTRA_SMALL = view.getWidth() / 50;
            MINI = view.getWidth() / 100;

            TEXT_EXTRA_HIGH = view.getHeight()/ 6;
            TEXT_HIGH = view.getHeight() / 10;
            TEXT_MEDIUM = view.getHeight() / 20;
            TEXT_SMALL = view.getHeight() / 30;

            CENTER_X = view.getWidth() / 2;
            CENTER_Y = view.getHeight() / 2;

            WIDTH = view.getWidth();
            HEIGHT = view.getHeight();

            X_GRID = view.getWidth() / 7;
            Y_GRID = view.getHeight() / 12;
        }
        else {
            // pour resize certains éléments si l'écran est retourné
            DROPCIRCLE_RADIUS = view.getHeight() / 15;
            DROPCIRCLE_MARGE = view.getHeight() / 17;
            BASS_RADIUS = view.getHeight() / 3;

            EXTRA_HIGH = view.getHeight() / 5;
            HIGH = view.getHeight() / 10;
            MEDIUM = view.getHeight() / 20;
            SMALL = view.getHeight() / 30;
            EXTRA_SMALL = view.getHeight() / 50;
            MINI = view.getHeight() / 100;

            TEXT_EXTRA_HIGH = view.getWidth() / 6;
            TEXT_HIGH = view.getWidth() / 10;
            TEXT_MEDIUM = view.getWidth() / 20;
            TEXT_SMALL = view.getWidth() / 30;

            CENTER_X = view.getWidth() / 2;
            CENTER_Y = view.getHeight() / 2;

            // In landscape, WIDTH and HEIGHT are swapped, so they keep portrait meaning (short
            // side, long side). CENTER_X, CENTER_Y, X_GRID and Y_GRID still use the real view
            // axes.
            WIDTH = view.getHeight();
            HEIGHT = view.getWidth();

            X_GRID = view.getWidth() / 7;
            Y_GRID = view.getHeight() / 12;
        }

        DEBRIS = 3;

        SPAWN_RNG = 100;

        TOTAL_RNG = 1.3f;
        // The four bass weights are 0.2, 0.1, 0.5 and 0.5, which add up to TOTAL_RNG (1.3). They
        // therefore add up to SPAWN_RNG: about 15.38, 7.69, 38.46 and 38.46, for a total of 100.
        ARCBASS_RNG = SPAWN_RNG * 0.2f / TOTAL_RNG; // RNG arc de bass
        RECTROTATION_RNG = SPAWN_RNG * 0.1f / TOTAL_RNG; // RNG rect de rotation
        DROPCIRCLE_RNG = SPAWN_RNG * 0.5f / TOTAL_RNG; // RNG cercle tombant
        SLASHCIRCLE_RNG = SPAWN_RNG * 0.5f / TOTAL_RNG; // RNG slash circle

        // The synth weights are divided by 1.0, so they are not normalised: 10, 15 and 15, for a
        // total of 40 out of SPAWN_RNG.
        REDLINE_RNG = SPAWN_RNG * 0.1f / 1.0f; // RNG red line
        DOUBLECIRCLE_RNG = SPAWN_RNG * 0.15f / 1.0f; // RNG cercles haut pour éviter
        DOUBLEREDLINE_RNG = SPAWN_RNG * 0.15f / 1.0f; // RNG red lines haut pour éviter
    }
}
