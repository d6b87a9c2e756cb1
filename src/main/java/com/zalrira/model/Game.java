/*
 * Holds a running double score that starts at 0.0 and grows by each addScore call.
 */
package com.zalrira.model;

public class Game {

    private double score;

    public Game() {
        score = 0.0;
    }

    public double getScore() {
        return score;
    }

    public void addScore(double score) {
        this.score += score;
    }
}
