/*
 * Binds each Level in the list to a row inflated from the layout resource given to the
 * constructor, filling five text views with its name, score, duration, author and difficulty.
 * Recycled rows keep a ViewHolder in their tag, so the id lookups run only once per inflated row.
 * Each bound row also plays an entry animation chosen by comparing its position with the
 * previously bound one.
 */
package com.zalrira.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrira.R;
import com.zalrira.model.Level;

import java.util.ArrayList;

public class LevelListAdapter extends ArrayAdapter<Level> {
    private Context context;
    private int resource;
    /**
     * Starts at -1 so that the first row bound, position 0, counts as moving down and gets the
     * down animation.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String levelName = getItem(position).getName();
        String levelScore = getItem(position).getScore();
        String musicDur = getItem(position).getDuration();
        String musicAuthor = getItem(position).getAuthor();
        String musicDif = getItem(position).getDifficulty();

        ViewHolder holder;

        // A null convertView means no row is being reused, so one is inflated with attachToRoot
        // false, which leaves it to the ListView to add the row.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(resource, parent, false);
            holder = new ViewHolder();

            holder.name = convertView.findViewById(R.id.levelName);
            holder.score = convertView.findViewById(R.id.levelScore);
            holder.duration = convertView.findViewById(R.id.levelDur);
            holder.author = convertView.findViewById(R.id.musicAuthor);
            holder.difficulty = convertView.findViewById(R.id.musicDifficulty);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Slide in from below when scrolling down, from above when scrolling up
        Animation animation = AnimationUtils.loadAnimation(context,
                (position > lastPosition) ? R.anim.load_down_anim : R.anim.load_up_anim);
        convertView.startAnimation(animation);
        // Example: binding position 5 and then position 4 gives 4 > 5 false, so the up animation
        // plays.
        lastPosition = position;

        holder.name.setText(levelName);
        holder.score.setText(levelScore);
        holder.duration.setText(musicDur);
        holder.author.setText(musicAuthor);
        holder.difficulty.setText(musicDif);

        return convertView;
    }

    public LevelListAdapter(Context context, int resource, ArrayList<Level> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;

    }

    static class ViewHolder {
        TextView name;
        TextView score;
        TextView author;
        TextView duration;
        TextView difficulty;
    }
}
