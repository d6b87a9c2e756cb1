/*
 * Runs endless play over a looping track. Each frame, onDraw spawns new forms once the cooldown
 * runs out, pushes the mistake count and score to the activity, draws the combo, and draws the
 * forms still above the bottom edge while queueing ended or fallen forms for removal. Hits and
 * misses go through makePoints, which scales the score by the combo; each hit raises speed, which
 * shortens the cooldown and raises the odds of extra spawns, and each miss logs a timestamp.
 * update ages those timestamps out and counts the cooldown down, and run finishes the game once
 * five misses are pending.
 */
package com.zalrira.view.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.zalrira.R;
import com.zalrira.model.Music;
import com.zalrira.model.constants.GameConstants;
import com.zalrira.view.formViews.ArcBassView;
import com.zalrira.view.formViews.ArrowRotationView;
import com.zalrira.view.formViews.BassMarkView;
import com.zalrira.view.formViews.DebrisView;
import com.zalrira.view.formViews.DropCircleView;
import com.zalrira.view.formViews.GrowingCircleView;
import com.zalrira.view.formViews.PointView;
import com.zalrira.view.formViews.RectRotationView;
import com.zalrira.view.formViews.RedLineView;
import com.zalrira.view.formViews.Slash;
import com.zalrira.view.formViews.SlashCircleView;
import com.zalrira.view.formViews.basics.FormView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Free mode play the music selected by the player and generates game elements, increasing the difficulty over time.
 */
public class FreeMode extends GameTemplate {

    /**
     * Milliseconds left before the next spawn round; update subtracts frame time and spawn resets
     * it, so it may dip below zero in between.
     */
    private int form_cd;
    private Random random = new Random();
    /**
     * Number of hits so far; it shortens the cooldown and raises the chances of extra circles and
     * red lines.
     */
    private int speed;
    private int base_cd;
    private Paint comboPaint;
    /**
     * Score multiplier: back to 1 on any miss, up by points/10 on each hit, and capped at 8.
     */
    private double combo;
    /**
     * Miss times from System.currentTimeMillis, oldest first; update drops at most one per call.
     */
    private ArrayList<Long> mistakes = new ArrayList<>();

    public FreeMode(Context context, Music music) {
        super(context, music);
        comboPaint = new Paint();
        comboPaint.setTextAlign(Paint.Align.LEFT);
        comboPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        base_cd = 1500;
        combo = 1;
    }

    public FreeMode(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Setup runs only when the size really changes to a positive one, so repeated layout
        // passes with the same size do not restart the game.
        if (w != gameWidth || h != gameHeight) {
            if (w > 0 && h > 0) {
                super.onSizeChanged(w, h, oldW, oldH);

                comboPaint.setTextSize(GameConstants.TEXT_HIGH);

                updateGameView();
                startGame();
            }
        }
    }

    @Override
    protected void startGame() {
        super.startGame();
        // Looping keeps the track going until the mistake limit ends the game.
        mediaPlayer.setLooping(true);
    }

    @Override
    public void run() {
        super.run();
        // The runnable reposts itself with no delay while four or fewer misses are pending; a
        // fifth recent miss calls finishGame instead.
        if (mistakes.size() > 4) // 5 mistakes
            finishGame();
        else
            this.timerHandler.postDelayed(this, 0);
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public synchronized void finishGame() {
        super.finishGame();
    }

    @Override
    protected void onDraw(Canvas gameCanvas) {
        // Nothing spawns or draws until hasStarted is set, but invalidate below still runs so
        // frames keep coming.
        if (hasStarted) {
            super.onDraw(gameCanvas);

            spawn(gameCanvas);

            updateGameView();

            drawCombo(gameCanvas);


            for (FormView form : forms) {
                // Only forms above the bottom edge are drawn and checked; anything below is
                // removed, and a DropCircleView that fell off counts as a miss through
                // makePoints(0), which also resets the combo.
                if (form.getY() < this.getHeight()) {
                    form.draw(gameCanvas);
                    if (form instanceof DropCircleView) {
                        DropCircleView drop = (DropCircleView) form;
                        float iconX = drop.getX() - GameConstants.HIGH / 2.0F;
                        float iconY = drop.getY() - GameConstants.HIGH / 2.0F;
                        // Values 1 to 4 place the matching arrow bitmap just outside the circle on
                        // that side; any other value, such as 0 from nextInt(5), draws no arrow.
                        switch (drop.getDirection()) {
                            case 1:
                                gameCanvas.drawBitmap(gauche, drop.getX() - drop.getRadius() - GameConstants.HIGH, iconY, paint);
                                break;
                            case 2:
                                gameCanvas.drawBitmap(haut, iconX, drop.getY() - drop.getRadius() - GameConstants.HIGH, paint);
                                break;
                            case 3:
                                gameCanvas.drawBitmap(droite, drop.getX() + drop.getRadius(), iconY, paint);
                                break;
                            case 4:
                                gameCanvas.drawBitmap(bas, iconX, drop.getY() + drop.getRadius(), paint);
                        }

                    }

                    // Ended rotation rectangles and bass arcs play the shake sound and lower their
                    // active counts; any ended form except growing circles, debris, point labels
                    // and red lines is scored as a miss.
                    if (form.isEnded()) {
                        if (form instanceof RectRotationView) {
                            soundPool.play(shake, 1, 1, 2, 0, 1);
                            activeRectRotation--;
                        } else if (form instanceof ArcBassView) {
                            soundPool.play(shake, 1, 1, 2, 0, 1);
                            activeArcBass--;
                        }
                        formsToDelete.add(form);
                        if (!(form instanceof GrowingCircleView) && !(form instanceof DebrisView) && !(form instanceof PointView) && !(form instanceof RedLineView)) {
                            makePoints(0, form.getX(), form.getY());
                        }
                    }
                } else {
                    formsToDelete.add(form);
                    if (form instanceof DropCircleView) {
                        this.combo = 1;
                        makePoints(0, form.getX(), form.getY()); // error
                    }
                }
            }

            // Only the two newest slashes are kept and drawn; older ones are dropped from the
            // front of the list.
            if (slashes.size() > 0) {
                if (slashes.size() > 2) {
                    while (slashes.size() > 2) {
                        slashes.remove(0);
                    }
                }

                for (Slash slash : slashes)
                    gameCanvas.drawLine(slash.getX(), slash.getY(), slash.getX2(), slash.getY2(), slash.getPaint());
            }
        }
        // Requesting another draw keeps onDraw running every frame.
        invalidate();
    }

    @Override
    protected void updateGameView() {
        // Values go to the activity as strings in this order: pending misses, then the score
        // rounded to two decimals, e.g. 12.3456 becomes 1234.56, rounds to 1235 and shows as
        // 12.35; the list is cleared afterward so the next call starts empty.
        this.displays.add(String.valueOf(mistakes.size()));
        this.displays.add(String.valueOf((Math.round(game.getScore() * 100.0)) / 100.0));
        parentActivity.updateView(displays);
        displays.clear();
    }

    @Override
    protected void spawn(Canvas levelCanvas) {
        FormView nextForm;
        // A spawn round happens only once the cooldown has run out.
        if (form_cd <= 0) {
            nextForm = null;
            // One roll against cumulative thresholds picks at most one main form. While the arrow
            // is active, only the rotation rectangle can be chosen, and a roll past every
            // threshold spawns no main form.
            float randomEvent = this.random.nextFloat() * GameConstants.SPAWN_RNG;
            if (randomEvent < GameConstants.RECTROTATION_RNG)
                nextForm = new RectRotationView(1.0F - this.speed / 1000.0F, (this.random.nextInt(90) + 45) * (this.random.nextBoolean() ? -1 : 1));
            else if (randomEvent < GameConstants.RECTROTATION_RNG + GameConstants.ARCBASS_RNG && !this.activeArrow)
                nextForm = new ArcBassView(3);
            else if (randomEvent < GameConstants.RECTROTATION_RNG + GameConstants.ARCBASS_RNG + GameConstants.DROPCIRCLE_RNG && !this.activeArrow)
                nextForm = new DropCircleView(this.random.nextInt(5) + 1, 0.0F, this.random.nextInt(5), 0.01F);
            else if (randomEvent < GameConstants.RECTROTATION_RNG + GameConstants.ARCBASS_RNG + GameConstants.DROPCIRCLE_RNG + GameConstants.SLASHCIRCLE_RNG && !this.activeArrow)
                nextForm = new SlashCircleView(this.random.nextInt(4), this.random.nextBoolean() ? -1 : 1, this.random.nextInt(5), 0.01F);
            // Red lines and an extra circle get their own rolls. The odds of the extra circle and
            // the second line scale by speed / (base_cd / 3), so at speed 250 with base_cd 1500
            // they are half the base constant.
            if (this.random.nextFloat() * GameConstants.SPAWN_RNG < GameConstants.REDLINE_RNG) {
                makeRedLine(levelCanvas);
            }
            if (this.random.nextFloat() * GameConstants.SPAWN_RNG < GameConstants.DOUBLECIRCLE_RNG * this.speed / (this.base_cd / 3.0F)) {
                DropCircleView newForm = new DropCircleView(this.random.nextInt(5) + 1, 0.0F, this.random.nextInt(5), 0.01F);
                newForm.spawn(levelCanvas, this.getContext());
                this.formsToAdd.add(newForm);
            }
            if (this.random.nextFloat() * GameConstants.SPAWN_RNG < GameConstants.DOUBLEREDLINE_RNG * this.speed / (this.base_cd / 3.0F)) {
                makeRedLine(levelCanvas);
            }
            if (nextForm != null) {
                nextForm.spawn(levelCanvas, this.getContext());
                this.formsToAdd.add(nextForm);
            }
            // The first rotation rectangle also brings the arrow, and the first bass arc the bass
            // mark; the flags stop a second one while they stay set.
            if (nextForm instanceof RectRotationView) {
                this.activeRectRotation++;
                if (!this.activeArrow) {
                    this.arrow = new ArrowRotationView(1.0F);
                    this.formsToAdd.add(this.arrow);
                    this.arrow.spawn(levelCanvas, this.getContext());
                    this.activeArrow = true;
                }

            }
            if (nextForm instanceof ArcBassView) {
                this.activeArcBass++;
                if (!this.activeBassMark) {
                    this.bassMark = new BassMarkView(GameConstants.CENTER_X, GameConstants.CENTER_Y - GameConstants.BASS_RADIUS, GameConstants.HIGH);
                    this.formsToAdd.add(this.bassMark);
                    this.bassMark.spawn(levelCanvas, this.getContext());
                    this.activeBassMark = true;
                }
            }

            // Cooldown is base_cd minus speed; at speed 300 that is 1200 ms. Once speed reaches
            // base_cd - 100, it stays at 100 ms.
            if (this.speed < this.base_cd - 100) {
                this.form_cd = (this.base_cd - this.speed);
            } else {
                this.form_cd = 100;
            }

        }
    }

    /**
     * After the increment below, vertical lines take grid index 1 to 5 and horizontal ones 1 to
     * 10; each has width multiplier 1 and a 2 s lifetime.
     */
    private void makeRedLine(Canvas levelCanvas) {
        int nb;
        boolean isVertical = this.random.nextBoolean();
        if (isVertical) {
            nb = this.random.nextInt(5);
        } else {
            nb = this.random.nextInt(10);
        }
        nb++;

        FormView lineForm = new RedLineView(nb, isVertical, 1.0F, 2.0F);
        lineForm.spawn(levelCanvas, this.getContext());
        this.formsToAdd.add(lineForm);
    }

    @Override
    public void update(long elapsedMillis) {
        super.update(elapsedMillis);
        // Only the oldest miss is checked, and at most one is removed per call. Integer division
        // means it must be at least 6000 ms old, e.g. 5999 ms gives 5, which is not over 5.
        if (!this.mistakes.isEmpty()) {
            if ((System.currentTimeMillis() - this.mistakes.get(0)) / 1000L > 5L) {
                this.mistakes.remove(0);
            }
        }
        // The cast truncates the frame time; an overshoot leaves the cooldown negative, which
        // still triggers the next round.
        this.form_cd = (int) (this.form_cd - elapsedMillis);
    }

    @Override
    public void updateRotation(float rotationX, float rotationY, float rotationZ) {
        super.updateRotation(rotationX, rotationY, rotationZ);
    }

    @Override
    public void shaked() {
        super.shaked();
    }

    private void drawCombo(Canvas levelCanvas) {
        // Colour follows the combo tier: white below 2, blue from 2, purple from 4, red at the cap
        // of 8. makePoints enlarges the text, and each frame shrinks it by a tenth of TEXT_HIGH
        // until it snaps back to TEXT_HIGH.
        if (combo >= 8)
            this.comboPaint.setColor(getContext().getResources().getColor(R.color.Red));
        else if (combo >= 4)
            this.comboPaint.setColor(getContext().getResources().getColor(R.color.Purple));
        else if (combo >= 2)
            this.comboPaint.setColor(getContext().getResources().getColor(R.color.Blue));
        else
            this.comboPaint.setColor(getContext().getResources().getColor(R.color.White));

        if (comboPaint.getTextSize() > GameConstants.TEXT_HIGH) {
            comboPaint.setTextSize(this.comboPaint.getTextSize() - GameConstants.TEXT_HIGH / 10);
        } else {
            comboPaint.setTextSize(GameConstants.TEXT_HIGH);
        }
        // The combo is floored to one decimal, e.g. 2.37 shows as x2.3.
        levelCanvas.drawText("x" + Math.floor((this.combo * 10)) / 10, 0, GameConstants.TEXT_HIGH, this.comboPaint);
    }

    @Override
    public void hitForm(FormView formView, float x, float y) {
        // A hit scores 1 point times the combo and throws debris, passing the touch coordinates as
        // their direction.
        makePoints(1, formView.getX(), formView.getY());
        makeDebris(formView.getX(), formView.getY(), x, y);
    }

    @Override
    public void hitRedLine(FormView formView) {
        // Touching a red line counts as a miss.
        makePoints(0, formView.getX(), formView.getY());
    }

    private void makeDebris(float x, float y, float directionX, float directionY) {
        // The debris count is drawn once, from 0 to DEBRIS - 1. DEBRIS must be positive or
        // nextInt throws.
        for (int i = 0, n = this.random.nextInt(GameConstants.DEBRIS); i < n; i++) {
            FormView debris = new DebrisView(x, y, directionX, directionY);
            formsToAdd.add(debris);
            // Debris are spawned on the levelCanvas field, not on the canvas of the current onDraw
            // call.
            debris.spawn(levelCanvas, this.getContext());
        }
    }

    @Override
    protected void makePoints(double points, float x, float y) {
        // Uses the combo from before this call, rounded to two decimals, so a miss adds 0 and a
        // hit at combo 2.3 adds 2.3.
        game.addScore(Math.round(this.combo * points * 100.0) / 100.0);
        // A hit raises speed by 1 and the combo by 0.1; a miss resets the combo and logs the miss
        // time. With the combo at 7.95, a hit gives 8.05, which the cap below cuts to 8.
        if (points >= 1.0D) {
            this.speed += 1;
            this.combo += points / 10.0D;
        } else {
            this.combo = 1;
            this.mistakes.add(System.currentTimeMillis());
        }
        if (combo > 8) this.combo = 8;
        // The enlarged text is shrunk back frame by frame in drawCombo.
        this.comboPaint.setTextSize(GameConstants.TEXT_EXTRA_HIGH);
        // The cast truncates the points, so the calls in this class hand PointView 0 for a miss or
        // 1 for a hit.
        FormView pointView = new PointView(x, y, (int) points);
        this.formsToAdd.add(pointView);
        pointView.spawn(levelCanvas, this.getContext());
    }
}
