/*
 * Builds a hard-coded set of playable levels. levelList creates two Music objects, each pairing a
 * key, artist, difficulty and duration with a map from double time values to lists of GameEvent
 * objects. Each per-song builder fills its map through addEvent, which groups events that share
 * exactly the same double key into one list, kept in call order. Nothing is cached between calls,
 * so every call to levelList constructs fresh Music, GameEvent and view objects. createMusicMap
 * fills a separate map with direct puts and is reached through createNull.
 */
package com.zalrira.model;

import com.zalrira.view.formViews.ArcBassView;
import com.zalrira.view.formViews.DropCircleView;
import com.zalrira.view.formViews.RectRotationView;
import com.zalrira.view.formViews.RedLineView;
import com.zalrira.view.formViews.SlashCircleView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has only static methods and no fields, so it keeps no state between calls; all level data lives
 * in the literal arguments below.
 */
public class Stub {
    /**
     * Returns a list with two entries: hexa2 at index 0 and first_crush at index 1. The add order
     * below fixes those positions.
     */
    public static ArrayList<Music> levelList(){
        // A new ArrayList is made on every call, so changes a caller makes to the returned list do
        // not reach later calls.
        ArrayList<Music> levelList = new ArrayList<Music>();

        // The arguments are the key, the duration, the artist and the difficulty, in that order.
        Music hexa2 = createHexa2("hexa2", 0.49, "Waterflame", 3);
        levelList.add(hexa2);

        Music firstCrush = createFirstCrush("first_crush", 0.46, "Saberpulse", 2);
        levelList.add(firstCrush);

        return  levelList;
    }

    /**
     * The parameters arrive as key, duration, artist, difficulty, but the Music constructor takes
     * key, artist, difficulty, duration. Keep this reordering if either signature changes, or
     * duration and difficulty will be swapped without a compile error.
     */
    private static Music createHexa2(String key, double duration, String artist, int difficulty)
    {
        // The map is fully built before the Music constructor runs, so every event is already in
        // place when the constructor receives it.
        HashMap<Double,ArrayList<GameEvent>> musicMap = createMusicMapHexa2();
        Music music = new Music(key,artist, difficulty,duration, musicMap);
        return music;
    }

    /**
     * Same parameter reordering as createHexa2: duration moves from second place here to fourth
     * place in the Music constructor.
     */
    private static Music createFirstCrush(String key, double duration, String artist, int difficulty)
    {
        HashMap<Double,ArrayList<GameEvent>> musicMap = createMusicMapFirstCrush();
        Music music = new Music(key,artist, difficulty,duration, musicMap);
        return music;
    }

    /**
     * Builds a Music from the map that createMusicMap returns. It moves duration into fourth
     * place, as createHexa2 and createFirstCrush do.
     */
    private static Music createNull(String key, double duration, String artist, int difficulty)
    {
        HashMap<Double,ArrayList<GameEvent>> musicMap = createMusicMap();
        Music music = new Music(key,artist, difficulty,duration, musicMap);
        return music;
    }

    /**
     * Fills the hexa2 map. The order of calls does not affect which keys exist, since a HashMap
     * keeps no key order. It does decide the order of events inside a list when several calls
     * share a key. In these calls the GameEvent's first argument comes after the key, mostly by
     * 0.01; for example, key 0.002 goes with 0.012.
     */
    private static HashMap<Double,ArrayList<GameEvent>> createMusicMapHexa2()
    {
        HashMap<Double,ArrayList<GameEvent>> musicMap = new HashMap<Double,ArrayList<GameEvent>>();

        //timing stub
        addEvent(musicMap, 0.002, new GameEvent(0.012, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap, 0.005, new GameEvent(0.015, new DropCircleView(4f,0f,2,1f)));

        addEvent(musicMap, 0.007, new GameEvent(0.017, new DropCircleView(2f,0,2,1f)));

        addEvent(musicMap, 0.011, new GameEvent(0.021, new DropCircleView(3f,0f,2,1f)));

        // Three calls in a row use key 0.015. addEvent creates the list on the first call and
        // appends on the next two, so the list holds DropCircleViews with first arguments 2, 3 and
        // 4, in that order.
        addEvent(musicMap, 0.015, new GameEvent(0.025, new DropCircleView(2f,0f,1,1f)));

        addEvent(musicMap, 0.015, new GameEvent(0.025, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.015, new GameEvent(0.025, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap, 0.028, new GameEvent(0.035, new SlashCircleView(4,1,1,0.7f)));

        addEvent(musicMap, 0.03, new GameEvent(0.04, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.033, new GameEvent(0.043, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.035, new GameEvent(0.045, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.042, new GameEvent(0.049, new SlashCircleView(2,1,1,0.7f)));

        addEvent(musicMap, 0.045, new GameEvent(0.05, new SlashCircleView(3,-1,3,0.5f)));

        addEvent(musicMap, 0.047, new GameEvent(0.052, new SlashCircleView(3,-1,3,0.4f)));

        addEvent(musicMap, 0.052, new GameEvent(0.057, new SlashCircleView(3,1,1,0.5f)));

        addEvent(musicMap, 0.054, new GameEvent(0.059, new SlashCircleView(3,1,1,0.4f)));

        addEvent(musicMap, 0.056, new GameEvent(0.063, new DropCircleView(2f,0f,3,0.7f)));

        addEvent(musicMap, 0.058, new GameEvent(0.065, new DropCircleView(3f,0f,1,0.7f)));

        addEvent(musicMap, 0.059, new GameEvent(0.068, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap, 0.062, new GameEvent(0.072, new DropCircleView(4f,0f,2,1f)));

        addEvent(musicMap, 0.065, new GameEvent(0.075, new DropCircleView(2f,0f,2,1f)));

        addEvent(musicMap, 0.073, new GameEvent(0.083, new DropCircleView(2f,0f,1,1f)));

        addEvent(musicMap, 0.073, new GameEvent(0.083, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.073, new GameEvent(0.083, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap, 0.086, new GameEvent(0.096, new SlashCircleView(4,-1,2,1)));

        addEvent(musicMap, 0.088, new GameEvent(0.098, new DropCircleView(1f,0f,3,1f)));

        // 0.090 is the same double as 0.09; trailing zeros in these literals never produce a
        // distinct key.
        addEvent(musicMap, 0.090, new GameEvent(0.100, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap, 0.092, new GameEvent(0.102, new DropCircleView(1f,0f,3,1f)));

        // Four calls share key 0.1, giving one list with a SlashCircleView followed by three
        // DropCircleViews. The last two calls are identical, and addEvent appends both because an
        // ArrayList keeps duplicates.
        addEvent(musicMap, 0.1, new GameEvent(0.105, new SlashCircleView(4,-1,2,0.5f)));

        addEvent(musicMap, 0.1, new GameEvent(0.11, new DropCircleView(2f,0,2,1f)));

        addEvent(musicMap, 0.1, new GameEvent(0.111, new DropCircleView(2f,0,4,1f)));

        addEvent(musicMap, 0.1, new GameEvent(0.111, new DropCircleView(2f,0,4,1f)));

        addEvent(musicMap, 0.105, new GameEvent(0.115, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap, 0.105, new GameEvent(0.116, new DropCircleView(5f,0f,4,1f)));

        addEvent(musicMap, 0.111, new GameEvent(0.121, new DropCircleView(3f,0f,4,1f)));

        addEvent(musicMap, 0.115, new GameEvent(0.125, new DropCircleView(1f,0f,4,1f)));

        addEvent(musicMap, 0.118, new GameEvent(0.128, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap, 0.121, new GameEvent(0.131, new DropCircleView(4f,0f,2,1f)));

        addEvent(musicMap, 0.124, new GameEvent(0.134, new DropCircleView(2f,0f,2,1f)));

        addEvent(musicMap, 0.127, new GameEvent(0.137, new DropCircleView(3f,0f,2,1f)));

        addEvent(musicMap, 0.131, new GameEvent(0.141, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.131, new GameEvent(0.141, new DropCircleView(2f,0f,1,1f)));

        addEvent(musicMap, 0.144, new GameEvent(0.151, new SlashCircleView(4,1,3,0.7f)));

        addEvent(musicMap, 0.146, new GameEvent(0.156, new DropCircleView(1f,0f,1,1f)));

        addEvent(musicMap, 0.158, new GameEvent(0.165, new SlashCircleView(2,-1,3,0.7f)));

        addEvent(musicMap, 0.161, new GameEvent(0.166, new SlashCircleView(3,1,1,0.5f)));

        addEvent(musicMap, 0.165, new GameEvent(0.168, new SlashCircleView(3,1,1,0.4f)));

        addEvent(musicMap, 0.168, new GameEvent(0.173, new SlashCircleView(3,-1,3,0.5f)));

        addEvent(musicMap, 0.170, new GameEvent(0.175, new SlashCircleView(3,-1,3,0.4f)));

        addEvent(musicMap, 0.172, new GameEvent(0.179, new DropCircleView(4f,0f,1,0.7f)));

        addEvent(musicMap, 0.174, new GameEvent(0.181, new DropCircleView(1f,0f,3,0.7f)));

        addEvent(musicMap, 0.175, new GameEvent(0.184, new DropCircleView(3f,0f,4,1f)));

        addEvent(musicMap, 0.178, new GameEvent(0.188, new DropCircleView(2f,0f,4,1f)));

        addEvent(musicMap, 0.181, new GameEvent(0.191, new DropCircleView(4f,0f,4,1f)));

        addEvent(musicMap, 0.189, new GameEvent(0.199, new DropCircleView(4f,0f,3,1f)));

        addEvent(musicMap, 0.189, new GameEvent(0.199, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.189, new GameEvent(0.199, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap, 0.202, new GameEvent(0.212, new SlashCircleView(4,1,4,1)));

        addEvent(musicMap, 0.204, new GameEvent(0.214, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.206, new GameEvent(0.216, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap, 0.208, new GameEvent(0.218, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.214, new GameEvent(0.224, new SlashCircleView(4,1,4,1)));

        // Three calls at 0.216 give one list: a DropCircleView with third argument 4, then two
        // identical ones with third argument 2.
        addEvent(musicMap, 0.216, new GameEvent(0.226, new DropCircleView(2f,0f,4,1f)));

        addEvent(musicMap, 0.216, new GameEvent(0.227, new DropCircleView(2f,0f,2,1f)));

        addEvent(musicMap, 0.216, new GameEvent(0.227, new DropCircleView(2f,0f,2,1f)));

        addEvent(musicMap, 0.221, new GameEvent(0.231, new DropCircleView(5f,0f,4,1f)));

        addEvent(musicMap, 0.221, new GameEvent(0.232, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap, 0.227, new GameEvent(0.237, new DropCircleView(3f,0f,2,1f)));

        addEvent(musicMap, 0.231, new GameEvent(0.241, new DropCircleView(1f,0f,2,1f)));

        // Key 0.246 is added before 0.243, 0.245 and 0.247. Each of these is its own key in the
        // HashMap, so lookups by key never see the call order.
        addEvent(musicMap, 0.246, new GameEvent(0.256, new RectRotationView(1f,45)));

        addEvent(musicMap, 0.243, new GameEvent(0.253, new DropCircleView(2f,0f,1,1f)));

        addEvent(musicMap, 0.245, new GameEvent(0.255, new DropCircleView(4f,0f,3,1f)));

        addEvent(musicMap, 0.247, new GameEvent(0.257, new DropCircleView(2f,0f,1,1f)));

        addEvent(musicMap, 0.249, new GameEvent(0.259, new DropCircleView(4f,0f,3,1f)));

        addEvent(musicMap, 0.258, new GameEvent(0.268, new ArcBassView(1.5f)));

        addEvent(musicMap, 0.262, new GameEvent(0.272, new ArcBassView(1.5f)));

        addEvent(musicMap, 0.275, new GameEvent(0.285, new RectRotationView(1f,-45)));

        addEvent(musicMap, 0.276, new GameEvent(0.286, new DropCircleView(2f,0f,3,1f)));

        // Key 0.285 here and in the call after next shares one list holding both RedLineViews in
        // order, while 0.284 in between is a separate key. Keys that differ by 0.001 never merge,
        // because Double keys are matched by exact value.
        addEvent(musicMap, 0.285, new GameEvent(0.294, new RedLineView(1, true, 1, 2)));

        addEvent(musicMap, 0.284, new GameEvent(0.294, new DropCircleView(2f,0f,2,1f)));

        addEvent(musicMap, 0.285, new GameEvent(0.294, new RedLineView(6, true, 1, 2)));

        addEvent(musicMap, 0.286, new GameEvent(0.296, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap, 0.291, new GameEvent(0.301, new DropCircleView(1f,0f,3,1f)));

        addEvent(musicMap, 0.314, new GameEvent(0.324, new ArcBassView(1.5f)));

        addEvent(musicMap, 0.318, new GameEvent(0.328, new ArcBassView(1.5f)));

        // Same pattern at 0.320: both RedLineViews go into one list, and 0.319 stays a separate
        // entry.
        addEvent(musicMap, 0.320, new GameEvent(0.330, new RedLineView(1, true, 1, 2)));

        addEvent(musicMap, 0.319, new GameEvent(0.329, new DropCircleView(2f,0f,4,1f)));

        addEvent(musicMap, 0.320, new GameEvent(0.330, new RedLineView(6, true, 1, 2)));

        addEvent(musicMap, 0.327, new GameEvent(0.337, new DropCircleView(4f,0f,3,1f)));

        addEvent(musicMap, 0.349, new GameEvent(0.359, new RectRotationView(1f,45)));

        addEvent(musicMap, 0.354, new GameEvent(0.364, new DropCircleView(1f,1f,1,1f)));

        addEvent(musicMap, 0.357, new GameEvent(0.367, new DropCircleView(2f,0f,2,1f)));

        addEvent(musicMap, 0.366, new GameEvent(0.376, new DropCircleView(5f,0f,3,1f)));

        addEvent(musicMap, 0.367, new GameEvent(0.378, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.372, new GameEvent(0.382, new DropCircleView(3f,0f,4,1f)));

        addEvent(musicMap, 0.379, new GameEvent(0.389, new DropCircleView(2f,0f,1,1f)));

        addEvent(musicMap, 0.383, new GameEvent(0.393, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap, 0.386, new GameEvent(0.396, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap, 0.388, new GameEvent(0.399, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap, 0.394, new GameEvent(0.404, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.398, new GameEvent(0.408, new DropCircleView(5f,0f,4,1f)));

        addEvent(musicMap, 0.401, new GameEvent(0.411, new DropCircleView(2f,0f,2,1f)));

        addEvent(musicMap, 0.401, new GameEvent(0.411, new DropCircleView(2f,0f,2,1f)));

        // This is the third call at key 0.401, so that list holds three DropCircleViews. This
        // one's GameEvent value, 0.415, sits further from its key than the 0.411 of the two before
        // it.
        addEvent(musicMap, 0.401, new GameEvent(0.415, new DropCircleView(3f,0f,4,1f)));

        addEvent(musicMap, 0.408, new GameEvent(0.418, new DropCircleView(1f,0f,3,1f)));

        addEvent(musicMap, 0.409, new GameEvent(0.418, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap, 0.410, new GameEvent(0.418, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.411, new GameEvent(0.419, new DropCircleView(4f,0f,3,1f)));

        addEvent(musicMap, 0.412, new GameEvent(0.419, new DropCircleView(5f,0f,3,1f)));

        // From 0.414 to 0.432, each step of 0.002 gets two calls, so each of these ten keys maps
        // to a two-element list: a DropCircleView with third argument 1, followed by one with
        // third argument 3.
        addEvent(musicMap, 0.414, new GameEvent(0.424, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.414, new GameEvent(0.424, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.416, new GameEvent(0.426, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.416, new GameEvent(0.426, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.418, new GameEvent(0.428, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.418, new GameEvent(0.428, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.420, new GameEvent(0.430, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.420, new GameEvent(0.430, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.422, new GameEvent(0.432, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.422, new GameEvent(0.432, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.424, new GameEvent(0.434, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.424, new GameEvent(0.434, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.426, new GameEvent(0.436, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.426, new GameEvent(0.436, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.428, new GameEvent(0.438, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.428, new GameEvent(0.438, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.430, new GameEvent(0.440, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.430, new GameEvent(0.440, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.432, new GameEvent(0.442, new DropCircleView(3f,0f,1,1f)));

        addEvent(musicMap, 0.432, new GameEvent(0.442, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.442, new GameEvent(0.452, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap, 0.445, new GameEvent(0.455, new DropCircleView(5f,0f,1,1f)));

        addEvent(musicMap, 0.449, new GameEvent(0.459, new DropCircleView(1f,0f,1,1f)));

        addEvent(musicMap, 0.455, new GameEvent(0.465, new DropCircleView(1f,0f,4,1f)));

        addEvent(musicMap, 0.456, new GameEvent(0.466, new DropCircleView(3f,0f,3,1f)));

        addEvent(musicMap, 0.459, new GameEvent(0.469, new DropCircleView(5f,0f,1,1f)));

        addEvent(musicMap, 0.462, new GameEvent(0.472, new DropCircleView(2f,0f,4,1f)));

        addEvent(musicMap, 0.467, new GameEvent(0.477, new DropCircleView(1f,0f,1,1f)));

        // The last key in this map is 0.471, with GameEvent value 0.481; both are below the 0.49
        // passed as the hexa2 duration in levelList.
        addEvent(musicMap, 0.471, new GameEvent(0.481, new ArcBassView(1.5f)));




        // createHexa2 passes this same map instance to the Music constructor.
        return musicMap;
    }

    /**
     * Fills the first_crush map through addEvent, like the hexa2 builder. No key repeats among
     * these calls, so every list in this map ends up with exactly one event.
     */
    private static HashMap<Double,ArrayList<GameEvent>> createMusicMapFirstCrush()
    {
        HashMap<Double,ArrayList<GameEvent>> musicMap = new HashMap<Double,ArrayList<GameEvent>>();

        // The DropCircleView calls up to key 0.084 pass 0 as the third argument; the later ones in
        // this map use values from 1 to 4.
        addEvent(musicMap,0.003, new GameEvent(0.013, new DropCircleView(3f,0f,0,1f)));

        addEvent(musicMap, 0.03, new GameEvent(0.04, new DropCircleView(5f,0f,0,1f)));

        addEvent(musicMap, 0.057, new GameEvent(0.067, new DropCircleView(1f,0f,0,1f)));

        addEvent(musicMap, 0.084, new GameEvent(0.094, new DropCircleView(3f,0f,0,1f)));

        addEvent(musicMap, 0.101, new GameEvent(0.111, new SlashCircleView(4,1,1,1f)));

        addEvent(musicMap, 0.103, new GameEvent(0.113, new SlashCircleView(4,-1,3,1f)));

        addEvent(musicMap, 0.112, new GameEvent(0.122, new DropCircleView(3f,0f,2,1f)));

        addEvent(musicMap, 0.128, new GameEvent(0.138, new SlashCircleView(2,1,1,1)));

        addEvent(musicMap, 0.130, new GameEvent(0.140, new SlashCircleView(2,-1,3,1)));

        addEvent(musicMap, 0.138, new GameEvent(0.148, new DropCircleView(5f,0f,1,1f)));

        addEvent(musicMap, 0.154, new GameEvent(0.164, new SlashCircleView(3,1,1,1)));

        addEvent(musicMap, 0.156, new GameEvent(0.166, new SlashCircleView(3,-1,3,1)));

        addEvent(musicMap, 0.166, new GameEvent(0.176, new DropCircleView(1f,0f,3,1f)));

        addEvent(musicMap, 0.181, new GameEvent(0.191, new SlashCircleView(4,1,1,1)));

        addEvent(musicMap, 0.183, new GameEvent(0.193, new SlashCircleView(4,-1,3,1)));

        addEvent(musicMap, 0.192, new GameEvent(0.202, new DropCircleView(3f,0f,4,1f)));

        // This ArcBassView's GameEvent value is 0.02 after its key (0.198 to 0.218), twice the
        // 0.01 gap most calls here use.
        addEvent(musicMap, 0.198, new GameEvent(0.218, new ArcBassView(2f)));

        addEvent(musicMap,0.215, new GameEvent(0.225, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap,0.217, new GameEvent(0.227, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap,0.220, new GameEvent(0.230, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap,0.222, new GameEvent(0.232, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap,0.226, new GameEvent(0.236, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap,0.228, new GameEvent(0.238, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap,0.233, new GameEvent(0.243, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap,0.235, new GameEvent(0.245, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap,0.240, new GameEvent(0.250, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap,0.242, new GameEvent(0.252, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap, 0.247, new GameEvent(0.257, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap, 0.249, new GameEvent(0.259, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap, 0.254, new GameEvent(0.264, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap, 0.256, new GameEvent(0.266, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap,0.261, new GameEvent(0.271, new DropCircleView(5f,0f,4,1f)));

        addEvent(musicMap,0.263, new GameEvent(0.273, new DropCircleView(1f,0f,4,1f)));

        // Key 0.252 comes after 0.263 in call order. The map is unaffected, and since 0.252
        // matches no other key, it gets its own one-element list.
        addEvent(musicMap, 0.252, new GameEvent(0.272, new ArcBassView(2f)));

        addEvent(musicMap,0.268, new GameEvent(0.278, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap,0.270, new GameEvent(0.280, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap,0.274, new GameEvent(0.284, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap,0.276, new GameEvent(0.286, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap,0.281, new GameEvent(0.291, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap,0.283, new GameEvent(0.293, new DropCircleView(1f,0f,2,1f)));

        // 0.2980 parses to the same double as 0.298; the trailing zero changes nothing.
        addEvent(musicMap, 0.288, new GameEvent(0.2980, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap, 0.290, new GameEvent(0.300, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap, 0.294, new GameEvent(0.304, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap, 0.296, new GameEvent(0.306, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap,0.301, new GameEvent(0.311, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap,0.303, new GameEvent(0.313, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap, 0.308, new GameEvent(0.318, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap, 0.310, new GameEvent(0.320, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap,0.314, new GameEvent(0.324, new DropCircleView(5f,0f,4,1f)));

        addEvent(musicMap,0.316, new GameEvent(0.326, new DropCircleView(1f,0f,4,1f)));

        // From here, ArcBassView and RectRotationView calls alternate on separate keys (0.313,
        // 0.328, 0.330, 0.342 and so on) until the DropCircleView pattern resumes at 0.375.
        addEvent(musicMap,0.313, new GameEvent(0.328, new ArcBassView(1.5f)));

        addEvent(musicMap,0.328, new GameEvent(0.338, new RectRotationView(1f,45)));

        addEvent(musicMap,0.330, new GameEvent(0.345, new ArcBassView(1.5f)));

        addEvent(musicMap,0.342, new GameEvent(0.352, new RectRotationView(1f,315)));

        addEvent(musicMap,0.344, new GameEvent(0.359, new ArcBassView(1.5f)));

        addEvent(musicMap,0.355, new GameEvent(0.365, new RectRotationView(1f,45)));

        addEvent(musicMap,0.357, new GameEvent(0.372, new ArcBassView(1.5f)));

        addEvent(musicMap,0.369, new GameEvent(0.379, new RectRotationView(1f,315)));

        addEvent(musicMap, 0.375, new GameEvent(0.385, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap, 0.377, new GameEvent(0.387, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap,0.382, new GameEvent(0.392, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap,0.384, new GameEvent(0.394, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap, 0.389, new GameEvent(0.399, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap, 0.391, new GameEvent(0.401, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap, 0.396, new GameEvent(0.406, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap, 0.398, new GameEvent(0.408, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap, 0.403, new GameEvent(0.413, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap, 0.405, new GameEvent(0.415, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap, 0.410, new GameEvent(0.420, new DropCircleView(4f,0f,1,1f)));

        addEvent(musicMap, 0.412, new GameEvent(0.422, new DropCircleView(2f,0f,3,1f)));

        addEvent(musicMap, 0.417, new GameEvent(0.427, new DropCircleView(5f,0f,2,1f)));

        addEvent(musicMap, 0.419, new GameEvent(0.429, new DropCircleView(1f,0f,2,1f)));

        addEvent(musicMap,0.424, new GameEvent(0.434, new DropCircleView(5f,0f,4,1f)));

        addEvent(musicMap,0.426, new GameEvent(0.436, new DropCircleView(1f,0f,4,1f)));


        // The last key is 0.426, with GameEvent value 0.436, both below the 0.46 duration given
        // for first_crush.
        return musicMap;
    }

    /**
     * Appends gameEvent to the list stored under key, creating a one-element list the first time a
     * key is seen. Keys are boxed to Double and matched by exact value, so two literals that parse
     * to the same double share a list, while 0.284 and 0.285 do not. Events with the same key keep
     * their call order inside the list, and identical events are both kept. The map is changed in
     * place and nothing is returned.
     */
    private static void addEvent(HashMap<Double,ArrayList<GameEvent>> musicMap, double key, GameEvent gameEvent)
    {
        // containsKey is checked first so that get is only called for a key that is present. In
        // the maps built in this file, every value comes from this method and is a non-null list,
        // so the append always has a list to work on.
        if(musicMap.containsKey(key))
        {
            musicMap.get(key).add(gameEvent);
        }
        else
        {
            // This is the first event for the key. A new list is created so that no two keys share
            // one list object.
            ArrayList<GameEvent> newEventList = new ArrayList<GameEvent>();
            newEventList.add(gameEvent);
            musicMap.put(key, newEventList);
        }
    }

    /**
     * Builds a seven-entry map with direct put calls instead of addEvent. Every key is distinct,
     * so each list holds one RectRotationView event. Every GameEvent here gets 5d as its first
     * value, unlike the song maps, where it sits just after the key.
     */
    private static HashMap<Double,ArrayList<GameEvent>> createMusicMap()
    {
        HashMap<Double,ArrayList<GameEvent>> musicMap = new HashMap<Double,ArrayList<GameEvent>>();

        // One list per key is declared up front. Reusing one list for two keys would make both
        // keys show the same events, and a second put on the same key would replace the earlier
        // list instead of appending to it.
        ArrayList<GameEvent> first = new ArrayList<GameEvent>();
        ArrayList<GameEvent> second = new ArrayList<GameEvent>();
        ArrayList<GameEvent> third = new ArrayList<GameEvent>();
        ArrayList<GameEvent> fourth = new ArrayList<GameEvent>();
        ArrayList<GameEvent> fifth = new ArrayList<GameEvent>();
        ArrayList<GameEvent> sixth = new ArrayList<GameEvent>();
        ArrayList<GameEvent> seventh = new ArrayList<GameEvent>();

        first.add(new GameEvent(5d,new RectRotationView(3f, 180)));
        musicMap.put(0.01,first);

        second.add(new GameEvent(5d,new RectRotationView(1f, 45)));
        musicMap.put(0.05,second);

        third.add(new GameEvent(5d,new RectRotationView(1f, -45)));
        musicMap.put(0.07,third);

        fourth.add(new GameEvent(5d,new RectRotationView(2f, 30)));
        // Keys 0.1, 0.101, 0.102 and 0.103 differ by 0.001, so they stay four separate entries.
        musicMap.put(0.1,fourth);

        fifth.add(new GameEvent(5d,new RectRotationView(2f, 50)));
        musicMap.put(0.101,fifth);

        sixth.add(new GameEvent(5d,new RectRotationView(2f, 70)));
        musicMap.put(0.102,sixth);

        seventh.add(new GameEvent(5d,new RectRotationView(2f, 90)));
        musicMap.put(0.103,seventh);


        // Returned to createNull, which passes it to the Music constructor in place of a
        // song-specific map.
        return musicMap;
    }
}
