/*
 * Serializable level data: a title, author, integer difficulty, duration and a map from a time key
 * to the list of game events for that key. MenuActivity writes and reads these objects through
 * object streams.
 */
package com.zalrira.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class Music implements Serializable {

    private String music;
    private String author;
    private int difficulty;
    private double duration;
    /**
     * Stored as passed in by the constructor; FreeModeActivity passes an empty HashMap.
     */
    private Map<Double, ArrayList<GameEvent>> map;

    public Music(String music, String author, int difficulty, double duration,
                 Map<Double, ArrayList<GameEvent>> map) {
        this.music = music;
        this.author = author;
        this.difficulty = difficulty;
        this.duration = duration;
        this.map = map;
    }

    public String getMusic() {
        return music;
    }

    public double getDuration() {
        return duration;
    }

    public Map<Double, ArrayList<GameEvent>> getMap() {
        return map;
    }

    public String getAuthor() {
        return author;
    }

    public int getDifficulty() {return difficulty;}
}
