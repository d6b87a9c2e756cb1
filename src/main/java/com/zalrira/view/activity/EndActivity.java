package com.zalrira.view.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalrira.R;
import com.zalrira.model.Level;
import com.zalrira.model.Music;
import com.zalrira.view.fragment.LevelFragment;

import java.util.ArrayList;

public class EndActivity extends Activity {

    ArrayList<Level> levelList;
    private Music levelMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);

        // Assumes the extras set by GameActivityTemplate.end(). getExtras() returns null if the
        // activity is started without any.
        double score = getIntent().getExtras().getDouble("score");
        levelMusic = (Music) getIntent().getSerializableExtra("levelMusic");
        Log.d("moi", String.valueOf(score));
        TextView scoreView = (TextView) findViewById(R.id.scoreView);
        TextView bestScoreView = (TextView) findViewById(R.id.bestScoreFinJeu);
        TextView newRecordView = (TextView) findViewById(R.id.newRecord);
        // Rounds to two decimals, e.g. 12.345 * 100 = 1234.5, which rounds to 1235 and displays as
        // 12.35.
        double roundedScore = (double)(Math.round(score*100))/100; // arrondi à 0.01 près
        scoreView.setText(String.valueOf(roundedScore));

        levelList = LevelFragment.getLevelList();

        // find the played level and show its best score
        if (levelMusic != null) {
            for (int i = 0; i < levelList.size(); i++) {
                // Levels are matched by name against the music title. A level with an empty score
                // shows no record, and any score becomes its first one.
                if (levelList.get(i).getName().equals(levelMusic.getMusic())) {
                    boolean hasRecord = !levelList.get(i).getScore().equals("");
                    if (hasRecord)
                        bestScoreView.setText("Record : " + levelList.get(i).getScore());
                    // new best score
                    if (!hasRecord || Double.parseDouble(levelList.get(i).getScore()) < roundedScore) {
                        newRecordView.setVisibility(View.VISIBLE);
                        // The stored record is the score as shown, rounded to 0.01, e.g. 12.345 is
                        // saved as "12.35". The next comparison parses that value.
                        levelList.get(i).setScore(String.valueOf(roundedScore));
                        saveData();
                    }
                }
            }
        }
    }

    private void saveData() {
        // Scores are joined in levelList order, each followed by a comma. For three levels this
        // gives e.g. "120,,45,", where an empty score leaves an empty slot.
        StringBuilder scores = new StringBuilder();
        // add every element to scores
        for (Level l : levelList) {
            scores.append(l.getScore());
            scores.append(",");
        }
        SharedPreferences sharedPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // save the whole String
        editor.putString("scores", scores.toString());
        editor.apply();
    }

    public void backToMenu(View view) {
        finish();
    }
}
