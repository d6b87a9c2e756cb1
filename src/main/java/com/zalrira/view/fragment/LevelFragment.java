/*
 * Shows the level-selection list: it builds one Level row per entry in MenuActivity.levels,
 * overlays scores saved in shared preferences, and starts LevelModeActivity with the chosen Music
 * on a click. The row list is static, so it is filled on the first creation only and then reused
 * by later fragment instances. Scores are reapplied on each onActivityCreated. onResume binds a
 * fresh adapter to the same list, so score changes on those Level objects show when the screen
 * returns.
 */
package com.zalrira.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.zalrira.R;
import com.zalrira.adapter.LevelListAdapter;
import com.zalrira.model.Level;
import com.zalrira.model.Music;
import com.zalrira.view.activity.LevelModeActivity;
import com.zalrira.view.activity.MenuActivity;

import java.util.ArrayList;

/**
 * Level selection menu fragment. Display a list of all the available levels with their score; a click starts the level.
 */
public class LevelFragment extends ListFragment implements
        AdapterView.OnItemClickListener {

    private ListView listView;

    /**
     * Static and shared across instances, and handed out by getLevelList, so a score set on these
     * Level objects through that getter shows on the next adapter rebind.
     */
    private static ArrayList<Level> levelList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aventure, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ArrayList<String> levels = new ArrayList<>();
        for (Music level : MenuActivity.levels) {
            levels.add(level.getMusic());
        }
        listView = (ListView) getView().findViewById(R.id.LevelListView);
        LinearLayout layout = (LinearLayout) getView().findViewById(R.id.fragLayout);
        makeBackground(layout);

        // Filled only when empty, so rows are not duplicated on later creations; each score starts
        // as "0", and row order follows MenuActivity.levels, which loadData and onItemClick both
        // index by.
        if (levelList.size() == 0) {
            for (Music level : MenuActivity.levels) {
                levelList.add(new Level(level.getMusic(), String.valueOf(0), String.valueOf(level.getDuration()), level.getAuthor(), level.getDifficulty()));

            }
        }

        // Must run after the list is filled, because loadData writes scores into levelList by
        // position.
        loadData();

        LevelListAdapter adapter = new LevelListAdapter(getView().getContext(), R.layout.adapter_level_list, levelList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void makeBackground(LinearLayout layout) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.fondmenu);

        // Stretched to the full display size without filtering, whatever the source bitmap's
        // aspect ratio.
        Bitmap bitmap = Bitmap.createScaledBitmap(b, size.x, size.y, false);

        Drawable dr = new BitmapDrawable(this.getResources(), bitmap);
        layout.setBackgroundDrawable(dr);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), LevelModeActivity.class);
        // The clicked position indexes MenuActivity.levels directly, which matches the row because
        // the rows were built in that list's order.
        intent.putExtra("level", MenuActivity.levels.get(position));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        LevelListAdapter adapter = new LevelListAdapter(getView().getContext(), R.layout.adapter_level_list, levelList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void loadData() {
        SharedPreferences settings = getView().getContext().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // Scores are kept as one comma-separated string in level order, e.g. "120,45" sets the
        // first two levels to 120 and 45; with nothing saved, the default "0" sets only the first
        // level's score.
        String leaderboard = settings.getString("scores", "0");
        String[] nb = leaderboard.split(",");

        for (int i = 0; i < nb.length; i++) {
            levelList.get(i).setScore(nb[i]);
        }

        for (int i = 0; i < levelList.size(); i++) {
            Log.d("ListItem", levelList.get(i).getScore());
        }
    }

    public static ArrayList<Level> getLevelList() {
        return levelList;
    }
}
