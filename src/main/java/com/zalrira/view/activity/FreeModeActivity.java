/*
 * Runs the free mode. It builds a FreeMode game view for a fixed Music with an empty event map and
 * a duration of 0, adds it to the layout, and lets the shared template wire touch and sensor
 * input. The game view reports progress through updateView: the first entry goes to the time field
 * and the second to the score field.
 */
package com.zalrira.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.R;
import com.zalrira.model.GameEvent;
import com.zalrira.model.Music;
import com.zalrira.view.game.FreeMode;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeModeActivity extends GameActivityTemplate {

    private TextView currentTime;

    private TextView score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        screen = (LinearLayout) findViewById(R.id.main);
        score = (TextView) findViewById(R.id.score);
        currentTime = (TextView) findViewById(R.id.maxTime);
        music = new Music("tank", "The Seatbelts", 1, 0, new HashMap<Double, ArrayList<GameEvent>>());
        // on crée la vue du jeu et on y ajoute les paramètres
        gameView = new FreeMode(this, music);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gameView.setLayoutParams(layoutParams);
        screen.addView(gameView);

        // Must come after screen is found, since the touch listener is attached to it, and after
        // gameView is set, which shakes and onResume use.
        super.addListeners();
    }

    @Override
    public void updateView(ArrayList<String> update) {
        currentTime.setText(update.get(0));
        score.setText(update.get(1));
    }
}
