/*
 * Drives the end screen through an Intent carrying a double "score" and the first bundled level as
 * "levelMusic", with the "scores" string in the "PREFS" shared preferences set before each test.
 * Each test reads the shown score, the record line, the visibility of the new-record badge and the
 * saved scores string. The scores string holds one comma-terminated entry per level, in level
 * order, so a record for the first level replaces only the text before the first comma: "10,4,"
 * becomes "12.35,4,".
 */
package com.zalrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrira.view.activity.EndActivity;
import com.zalrira.view.activity.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: the end screen, its record, and the level list that shows it. */
@RunWith(RobolectricTestRunner.class)
public class EndTest {

    private static EndActivity end(double score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EndActivity.class);
        intent.putExtra("score", score);
        intent.putExtra("levelMusic", MenuActivity.levels.get(0));
        return Robolectric.buildActivity(EndActivity.class, intent).setup().get();
    }

    private static String text(EndActivity end, int id) {
        return ((TextView) end.findViewById(id)).getText().toString();
    }

    private static String savedScores() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE)
                .getString("scores", null);
    }

    /**
     * commit() writes synchronously, so the menu opened next already reads the new scores.
     */
    private static void listLevelsWithScores(String scores) {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE)
                .edit().putString("scores", scores).commit();
        MenuTest.openLevels(MenuTest.openMenu());
    }

    @Before
    public void listLevelsWithTheirRecords() {
        // Gives the first level a record of 10 and the second a record of 4.
        listLevelsWithScores("10,4,");
    }

    @Test
    public void aBeatenRecordIsShownSavedAndListed() {
        // 12.345 is shown and saved as "12.35", while the record line still shows the old record
        // of 10.
        EndActivity end = end(12.345);
        assertEquals("12.35", text(end, R.id.scoreView));
        assertEquals("Record : 10", text(end, R.id.bestScoreFinJeu));
        assertEquals(View.VISIBLE, end.findViewById(R.id.newRecord).getVisibility());
        assertEquals("12.35,4,", savedScores());

        // Back to the menu finishes the end screen; a fresh menu's level list must then show the
        // new record in row 0.
        end.findViewById(R.id.backToMenuButton).performClick();
        assertTrue(end.isFinishing());
        ListView list = MenuTest.openLevels(MenuTest.openMenu());
        assertEquals("12.35", MenuTest.text(list.getAdapter().getView(0, null, list), R.id.levelScore));
    }

    @Test
    public void aRecordNotBeatenStaysAsItIs() {
        // 9.996 is shown as "10.0" but does not beat the record of 10, so the badge stays
        // INVISIBLE and the string is unchanged.
        EndActivity end = end(9.996);
        assertEquals("10.0", text(end, R.id.scoreView));
        assertEquals("Record : 10", text(end, R.id.bestScoreFinJeu));
        assertEquals(View.INVISIBLE, end.findViewById(R.id.newRecord).getVisibility());
        assertEquals("10,4,", savedScores());
    }

    @Test
    public void aLevelWithNoStoredScoreGetsItsFirstRecord() {
        // An empty first entry leaves the record line empty, and any score becomes the first
        // record.
        listLevelsWithScores(",4,");
        EndActivity end = end(5.678);
        assertEquals("", text(end, R.id.bestScoreFinJeu));
        assertEquals(View.VISIBLE, end.findViewById(R.id.newRecord).getVisibility());
        assertEquals("5.68,4,", savedScores());
    }
}
