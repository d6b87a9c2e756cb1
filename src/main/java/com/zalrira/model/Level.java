/*
 * Describes one level for display. Name, best score, duration and author are kept as the strings
 * given, and the difficulty is a label built from an integer code. EndActivity matches levels by
 * name against a Music title and rewrites the score through setScore.
 */
package com.zalrira.model;

public class Level {

    // nom de la musique
    private String name;
    // le meilleur score
    private String score;
    // durée de la musique
    private String duration;
    // nom de l'auteur
    private String author;
    // difficulté de niveau (easy, normal, hard)
    private String difficulty;

    public Level(String name, final String score, final String duration, String author, int diff) {
        this.name = name;
        this.score = score;
        this.duration = duration;
        this.author = author;

        // Codes 1, 2 and 3 give Easy, Normal and Hard with one to three stars; any other code,
        // such as 0 or 4, gives Unknown.
        if (diff == 1)
            difficulty = "Easy" + "  ★ ";
        else if (diff == 2)
            difficulty = "Normal" + "  ★ ★ ";
        else if (diff == 3)
            difficulty = "Hard" + "  ★ ★ ★ ";
        else
            difficulty = "Unknown";
    }

    /**
     * Getters
     */

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }

    public String getDuration() {
        return duration;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getAuthor() {
        return author;
    }
}
