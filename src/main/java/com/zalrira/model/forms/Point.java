package com.zalrira.model.forms;

/**
 * A form carrying the points scored by a hit; PointView shows them.
 */
public class Point extends Form {

    private int points;

    public Point(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }
}
