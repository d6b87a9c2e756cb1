/*
 * Runs one level. It reads the Music sent by the menu under the extra "level", builds a LevelMode
 * game view for it, adds the view to the layout, and lets the shared template wire touch and
 * sensor input.
 */
package com.zalrira.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.R;
import com.zalrira.model.Music;
import com.zalrira.view.game.LevelMode;

import java.util.ArrayList;

public class LevelModeActivity extends GameActivityTemplate {

    private TextView musicTime;
    private TextView currentTime;

    private TextView score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        screen = (LinearLayout) findViewById(R.id.level);

        score = (TextView) findViewById(R.id.score);
        musicTime = (TextView) findViewById(R.id.maxTime);
        currentTime = (TextView) findViewById(R.id.currentTime);

        // on chope la musique envoyée par le menu
        music = (Music) getIntent().getSerializableExtra("level");
        // on crée la vue du jeu et on y ajoute les paramètres
        gameView = new LevelMode(this, music);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gameView.setLayoutParams(layoutParams);
        screen.addView(gameView);

        // Called last, once screen and gameView exist, because the touch listener goes on screen
        // and shakes reach gameView.
        super.addListeners();
    }

    @Override
    public void updateView(ArrayList<String> update) {
        // Reads the score at index 0, the current time at 1 and the music length at 2, so the list
        // needs at least three entries.
        musicTime.setText(update.get(2));
        currentTime.setText(update.get(1));
        score.setText(update.get(0));
    }
}
