/*
 * Hosts the main menu and the level list as fragments in one layout, and prepares the level data
 * and orientation flag that the game screens use. On each creation it writes two bundled Music
 * objects to private files and reads them back into the static levels list. It then stores in
 * preferences whether the screen is landscape with auto-rotate off, which GameActivityTemplate
 * reads to swap tilt axes. activeLevelFragment tracks which fragment is shown, so Back either
 * closes the activity or returns to the menu.
 */
package com.zalrira.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zalrira.R;
import com.zalrira.model.Music;
import com.zalrira.model.Stub;
import com.zalrira.view.fragment.LevelFragment;
import com.zalrira.view.fragment.MenuFragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class MenuActivity extends AppCompatActivity {

    // liste des musiques 'niveaux'
    public static ArrayList<Music> levels;

    private LevelFragment aFragment;
    private MenuFragment mFragment;
    private FragmentTransaction transaction;

    /**
     * True only while the level list replaces the menu. levelsButton sets it; back and
     * onBackPressed clear it.
     */
    private Boolean activeLevelFragment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);

        // The main menu fragment is added to the back stack, which is why onBackPressed finishes
        // the activity instead of popping it. A recreated activity gets it back from the fragment
        // manager.
        if (savedInstanceState == null) {
            mFragment = new MenuFragment();
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.mainLayout, mFragment, "MainMenuFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }

        // fonction qui s'occupe de sauvegarder puis charger les musiques
        makeMusicFiles();

        // Stays false whenever auto-rotate is on; only a fixed, non-portrait orientation sets it.
        boolean landscape = false;

        // actualiser les préférences de taille de jeu
        int rotationSetting = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        // The setting reads 1 when auto-rotate is on, and falls back to 0 when it is absent.
        if (rotationSetting == 1) {
            Log.d("orientation", "auto rotate on");
        }
        else {
            Log.d("orientation", "auto rotate off");
            int orientation = getResources().getConfiguration().orientation;
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    Log.d("orientation", "portrait");
                    break;
                // Any orientation other than portrait, including undefined, counts as landscape.
                default:
                    Log.d("orientation", "landscape");
                    landscape = true;
            }
        }

        SharedPreferences sharedPrefs =
                getSharedPreferences("PREFS", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Written on every creation, so the flag follows the orientation at the latest menu start.
        editor.putBoolean("landscape", landscape);
        editor.apply();
    }

    /**
     * Each call overwrites the files "hexa2" and "first_crush" with entries 0 and 1 of
     * Stub.levelList(), then rebuilds levels by reading those files back. A failed write is only
     * logged.
     */
    private void makeMusicFiles() {
        // sauvegarde des musiques fournies
        try {
            FileOutputStream fos = openFileOutput("hexa2", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(Stub.levelList().get(0));
            oos.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = openFileOutput("first_crush", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(Stub.levelList().get(1));
            oos.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Replaced on each call. A failed load adds null, so the list always holds two entries,
        // either of which may be null.
        levels = new ArrayList<>();

        levels.add(loadMusic("hexa2"));
        levels.add(loadMusic("first_crush"));
    }

    public void clickModeLibre(View view) {
        startActivity(new Intent(this, FreeModeActivity.class));
    }

    public void levelsButton(View view) {
        aFragment = new LevelFragment();
        transaction = getSupportFragmentManager().beginTransaction();
        // Replacing with a back stack entry lets popBackStack in back restore the menu fragment.
        transaction.replace(R.id.mainLayout, aFragment, "LevelsFragment");
        transaction.addToBackStack(null);
        activeLevelFragment = true;
        transaction.commit();
    }

    /**
     * Returns the Music read from the named private file, or null when reading or class lookup
     * fails.
     */
    public Music loadMusic(String musicName) {

        try {
            FileInputStream fis = openFileInput(musicName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            Music music = (Music) ois.readObject();
            Log.d("persist", "musique : " + music.getMusic());
            ois.close();
            fis.close();
            return music;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The flag is cleared before popping the level list, so the next Back press closes the
     * activity.
     */
    public void back(View view) {
        activeLevelFragment = false;
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // While only the main menu is shown, Back closes the activity. While the level list is
        // shown, Back pops the fragment stack back to the menu.
        if (!activeLevelFragment)
            finish();
        else {
            activeLevelFragment = false;
            super.onBackPressed();
        }
    }
}
