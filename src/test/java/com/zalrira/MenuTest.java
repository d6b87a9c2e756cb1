/*
 * Checks the main menu and the level list and supplies helpers that the other test classes reuse
 * to open them. Each test opens a fresh MenuActivity and reads the fragment in mainLayout, the
 * static MenuActivity.levels list, the files and the "PREFS" shared preferences. The tests cover
 * fragment switching by button and by back, list rows built from levels and stored scores,
 * starting a level, and what survives a recreate.
 */
package com.zalrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrira.model.Music;
import com.zalrira.view.activity.LevelModeActivity;
import com.zalrira.view.activity.MenuActivity;
import com.zalrira.view.fragment.LevelFragment;
import com.zalrira.view.fragment.MenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 and 2: the main menu and the level list. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Each call builds a new activity through the full lifecycle up to visible.
     */
    static MenuActivity openMenu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /**
     * Idling runs the pending fragment transaction; without it the level fragment's ListView would
     * not be in the view tree yet.
     */
    static ListView openLevels(MenuActivity menu) {
        menu.findViewById(R.id.levelsButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return menu.findViewById(R.id.LevelListView);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void menuShowsItsFragmentAndLoadsTheBundledLevels() {
        MenuActivity menu = openMenu();

        // The menu starts with MenuFragment and loads two levels in a fixed order; the first has a
        // non-empty map, and a file named after the second is written to the app's files with
        // content.
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof MenuFragment);
        assertEquals(2, MenuActivity.levels.size());
        assertEquals("hexa2", MenuActivity.levels.get(0).getMusic());
        assertEquals("first_crush", MenuActivity.levels.get(1).getMusic());
        assertFalse(MenuActivity.levels.get(0).getMap().isEmpty());
        assertTrue(menu.getFileStreamPath("first_crush").length() > 0);
        SharedPreferences prefs = menu.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // In the default portrait configuration the "landscape" key is stored as false.
        assertTrue(prefs.contains("landscape"));
        assertFalse(prefs.getBoolean("landscape", true));
    }

    @Test
    public void landscapeIsRecordedOnlyWhenAutoRotateIsOff() {
        // The "+land" qualifier puts the configuration in landscape, so with auto-rotate off the
        // menu records true.
        RuntimeEnvironment.setQualifiers("+land");
        MenuActivity menu = openMenu();
        assertTrue(menu.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getBoolean("landscape", false));

        // Auto-rotate on, the same landscape configuration records false.
        Settings.System.putInt(menu.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        menu = openMenu();
        assertFalse(menu.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getBoolean("landscape", true));
    }

    @Test
    public void levelListShowsEachLevelWithItsBestScoreAndStartsIt() {
        // "12,7," gives row 0 a score of "12" and row 1 a score of "7".
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE)
                .edit().putString("scores", "12,7,").commit();
        MenuActivity menu = openMenu();
        ListView list = openLevels(menu);

        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof LevelFragment);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("hexa2", text(row, R.id.levelName));
        assertEquals("12", text(row, R.id.levelScore));
        assertEquals("0.49", text(row, R.id.levelDur));
        assertEquals("Waterflame", text(row, R.id.musicAuthor));
        // The difficulty label is a word, two spaces, then one "★ " per level: three stars for
        // Hard, two for Normal.
        assertEquals("Hard  ★ ★ ★ ", text(row, R.id.musicDifficulty));
        row = list.getAdapter().getView(1, null, list);
        assertEquals("first_crush", text(row, R.id.levelName));
        assertEquals("7", text(row, R.id.levelScore));
        assertEquals("Normal  ★ ★ ", text(row, R.id.musicDifficulty));

        // Clicking position 1 starts LevelModeActivity with that row's level serialised under
        // "level".
        list.performItemClick(row, 1, 1);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(LevelModeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("first_crush", ((Music) started.getSerializableExtra("level")).getMusic());
    }

    @Test
    public void backReturnsFromTheLevelListAndThenClosesTheMenu() {
        // The level fragment's back button and the system back both return to MenuFragment without
        // finishing.
        MenuActivity menu = openMenu();
        openLevels(menu);
        menu.findViewById(R.id.backButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof MenuFragment);
        openLevels(menu);
        menu.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof MenuFragment);
        assertFalse(menu.isFinishing());

        // A back press from MenuFragment finishes the activity, with MenuFragment still shown.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof MenuFragment);
    }

    @Test
    public void aRecreatedMenuKeepsOneMenuFragment() {
        // After recreate, exactly one fragment and one back stack entry are present, so the menu
        // fragment is not added twice.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        controller.recreate();
        MenuActivity menu = controller.get();
        assertEquals(1, menu.getSupportFragmentManager().getFragments().size());
        assertEquals(1, menu.getSupportFragmentManager().getBackStackEntryCount());
    }
}
