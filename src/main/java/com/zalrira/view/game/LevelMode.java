/*
 * Concrete level mode that plays a track against a timetable of GameEvents, keyed by a minutes
 * value holding whole minutes plus seconds divided by 100. Each handler tick runs the shared
 * update, recomputes minutes from startTime, finishes the game at the music's duration, and
 * otherwise reposts itself. onDraw spawns the events due at the current minutes, refreshes the
 * activity's display, and draws the combo, forms, direction icons and slashes. It also stages
 * ended or off-screen forms for deletion with a zero score and invalidates itself so drawing
 * repeats every frame. Hits go through makePoints, which raises a combo multiplier capped at 8 and
 * resets it to 1 on any miss.
 */
package com.zalrira.view.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.zalrira.R;
import com.zalrira.model.GameEvent;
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
import com.zalrira.view.formViews.basics.FormView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LevelMode extends GameTemplate {
    // Variables de mode normal
    private Map<Double,ArrayList<GameEvent>> map;
    private Random random = new Random();
    /**
     * Events whose forms are still live; hitForm reads their perfect time, onDraw marks finished
     * ones in eventsToDelete, and update prunes them.
     */
    private ArrayList<GameEvent> activeEvents = new ArrayList<>();
    private ArrayList<GameEvent> eventsToDelete = new ArrayList<>();

    // Variables des combos
    private Paint comboPaint;
    private Paint basePaint;
    /**
     * Score multiplier, from 1 up to the cap of 8 that makePoints applies.
     */
    private double combo;

    //Variables du timer
    private double minutes = 0;

    /**
     * Leaves comboPaint, basePaint and map null, and combo at 0.
     */
    public LevelMode(Context context) {
        super(context);
    }

    public LevelMode(Context context, Music music) {
        super(context,music);
        comboPaint = new Paint();
        comboPaint.setTextAlign(Paint.Align.LEFT);
        comboPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        basePaint = new Paint();
        combo = 1;
    }

    // A la création de la vue lvlMode, on obtient les dimensions du parent pour saisir les dimensions
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Acts only on a real change to a positive size. Each accepted change calls startGame
        // again, reloading the timetable and restarting the clock.
        if ((w != gameWidth || h != gameHeight) && w > 0 && h > 0) {
            super.onSizeChanged(w, h, oldW, oldH);
            // Set after super has rebuilt GameConstants, so TEXT_HIGH reflects the new size.
            comboPaint.setTextSize(GameConstants.TEXT_HIGH);
            updateGameView();
            startGame();
        }
    }

    @Override
    protected void startGame() {
        // A new HashMap, so the keys spawn removes are dropped from this copy and not from
        // music.getMap(); the event lists inside are shared.
        map = new HashMap<>(music.getMap());
        super.startGame();
    }

    // Méthode de lancement du handler
    @Override
    public void run() {
        // super.run calls update first; the clock below is then computed from startTime, which
        // excludes pauses.
        super.run();
        double timerEnSecondes;
        double msAVirgule = System.currentTimeMillis()-startTime;
        timerEnSecondes = msAVirgule /1000; // Conversion de ms en s

        // The cast applies to timerEnSecondes before the division, so this is integer division
        // giving whole minutes. Example: 90 s gives 1 minute, 30 % 60 / 100 = 0.3, so minutes =
        // 1.3.
        minutes = (int) timerEnSecondes/60; // On sépare le resultat en partie entière et partie décimale.
        double centiemes = (timerEnSecondes%60.0)/100;
        centiemes = Math.floor(centiemes*1000)/1000;
        minutes += centiemes;

        // 0.01 is the value minutes takes one second into the track.
        if (minutes == 0.01){
            mediaPlayer.start();
        }
        // getDuration is compared in the same minutes format. Posting with zero delay makes ticks
        // run back to back on the handler's thread until the duration is reached.
        if(minutes >= music.getDuration()){
            finishGame();
        }
        else {
            this.timerHandler.postDelayed(this, 0); // Lancer la méthode en post delayed
        }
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
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before startGame, but invalidate still runs, so frames keep coming.
        if (hasStarted) {
            super.onDraw(canvas);
            spawn(canvas);
            updateGameView();
            drawCombo(canvas);

            // Boucle de dessin des flèches
            for (FormView f : forms) {
                // Only forms above the bottom edge are drawn; a form below it is staged for
                // deletion, and a DropCircleView lost that way resets the combo and scores 0.
                if (f.getY() < getHeight()) {
                    f.draw(canvas);

                    if (f instanceof DropCircleView) {
                        DropCircleView drop = (DropCircleView) f;
                        // Icons are HIGH-pixel squares: iconX and iconY centre one on the drop,
                        // and the radius pushes it just outside the circle on the side given by
                        // the direction.
                        float iconX = drop.getX() - GameConstants.HIGH / 2.0f;
                        float iconY = drop.getY() - GameConstants.HIGH / 2.0f;
                        switch (drop.getDirection()) {
                            // 1 = gauche ; 2 = haut ; 3 = droite ; 4 = bas
                            case 1:
                                canvas.drawBitmap(gauche, drop.getX() - drop.getRadius() - GameConstants.HIGH, iconY, paint);
                                break;
                            case 2:
                                canvas.drawBitmap(haut, iconX, drop.getY() - drop.getRadius() - GameConstants.HIGH, paint);
                                break;
                            case 3:
                                canvas.drawBitmap(droite, drop.getX() + drop.getRadius(), iconY, paint);
                                break;
                            case 4:
                                canvas.drawBitmap(bas, iconX, drop.getY() + drop.getRadius(), paint);
                                break;
                        }
                    }

                    // An ended rectangle or arc plays the shake sound and lowers its counter, so
                    // update can retire the arrow or mark; its event is unlinked; any form other
                    // than the listed effect forms also scores 0, which resets the combo.
                    if (f.isEnded()) {
                        if (f instanceof RectRotationView) {
                            soundPool.play(shake, 1, 1, 2, 0, 1);
                            activeRectRotation--;
                        }
                        else if (f instanceof ArcBassView) {
                            soundPool.play(shake, 1, 1, 2, 0, 1);
                            activeArcBass--;
                        }
                        formsToDelete.add(f);

                        for (GameEvent e : activeEvents) {
                            if (e.getForm() == f) {
                                eventsToDelete.add(e);
                            }
                        }
                        // On ignore DebrisView, GrowingCircle, PointView et redLine du makePoint dans le cas où l'on a pas appuyé sur la croix
                        if (!(f instanceof GrowingCircleView) && !(f instanceof DebrisView) && !(f instanceof PointView) && !(f instanceof RedLineView)) {
                            makePoints(0, f.getX(), f.getY());
                        }
                    }
                } else {
                    formsToDelete.add(f);
                    if (f instanceof DropCircleView) {
                        combo = 1;
                        makePoints(0, f.getX(), f.getY());
                    }
                }
            }

            // Pour avoir une trace slash
            if (slashes.size() > 0) {
                // Only the two most recent slashes are kept and drawn, as a short trail.
                if (slashes.size() > 2) {
                    while (slashes.size() > 2) {
                        slashes.remove(0);
                    }
                }
                for (Slash slash : slashes) {
                    canvas.drawLine(slash.getX(), slash.getY(), slash.getX2(), slash.getY2(), slash.getPaint());
                }
            }
        }
        // Always invalidating keeps onDraw running every frame, which also drives spawning and
        // display refresh.
        invalidate();
    }

    /**
     * Methode permettant de mettre à jour l'interface graphique
     */
    @Override
    protected void updateGameView(){
        // Sends score rounded to two decimals (3.14159 → 3.14), minutes truncated to two decimals,
        // and the duration; the list is cleared so the next call starts empty.
        displays.add(String.valueOf(Math.round(game.getScore()* 100.0)/100.0));
        displays.add(String.valueOf(Math.floor(minutes*100)/100));
        displays.add(String.valueOf(music.getDuration()));
        parentActivity.updateView(displays);
        displays.clear();
    }

    /**
     * Methode permettant de faire apparaître des formes
     *
     */
    @Override
    protected void spawn(Canvas canvas) {
        // The lookup is by exact equality with the computed minutes. Each RectRotationView raises
        // the rectangle counter and, if no arrow is live, creates one whose event takes the
        // triggering perfect time; ArcBassView does the same for the bass mark.
        if (map.containsKey(minutes)) {
            for (GameEvent event : map.get(minutes)) {
                activeEvents.add(event); //event active
                formsToAdd.add(event.getForm());
                event.getForm().spawn(canvas, getContext());

                if (event.getForm() instanceof RectRotationView) {
                    activeRectRotation++;
                    if (!activeArrow) {
                        arrow = new ArrowRotationView(1);
                        activeEvents.add(new GameEvent(event.getPerfectTime(), arrow));
                        formsToAdd.add(arrow);
                        arrow.spawn(canvas, getContext());
                        activeArrow = true;
                    }
                }
                if (event.getForm() instanceof ArcBassView) {
                    activeArcBass++;
                    if (!activeBassMark) {
                        bassMark = new BassMarkView(GameConstants.CENTER_X, (GameConstants.CENTER_Y - GameConstants.BASS_RADIUS), GameConstants.HIGH);
                        activeEvents.add(new GameEvent(event.getPerfectTime(), bassMark));
                        formsToAdd.add(bassMark);
                        bassMark.spawn(canvas, getContext());
                        activeBassMark = true;
                    }
                }
            }
            map.remove(minutes);
        }
    }

    @Override
    public void update(long duration) {
        super.update(duration);
        // Runs after super.update, dropping events that onDraw marked as finished.
        activeEvents.removeAll(eventsToDelete);
        eventsToDelete.clear();
    }

    @Override
    public void updateRotation(float x, float y, float z) {
        super.updateRotation(x, y, z);
    }

    @Override
    public void shaked() {
        super.shaked();
    }

    /**
     * Colour steps at combo 2, 4 and 8. The text size, enlarged to TEXT_EXTRA_HIGH by makePoints,
     * shrinks by a tenth of TEXT_HIGH per frame back to TEXT_HIGH, and the label shows combo
     * truncated to one decimal (1.35 → x1.3).
     */
    private void drawCombo(Canvas canvas){
        if (combo >= 8){
            comboPaint.setColor(getContext().getResources().getColor(R.color.Red));
        }
        else if (combo >= 4){
            comboPaint.setColor(getContext().getResources().getColor(R.color.Purple));
        }
        else if (combo >= 2){
            comboPaint.setColor(getContext().getResources().getColor(R.color.Blue));
        }
        else{
            comboPaint.setColor(getContext().getResources().getColor(R.color.White));
        }

        if (comboPaint.getTextSize() > GameConstants.TEXT_HIGH){
            comboPaint.setTextSize(comboPaint.getTextSize()-GameConstants.TEXT_HIGH/10.0f);
        }
        else {
            comboPaint.setTextSize(GameConstants.TEXT_HIGH);
        }
        canvas.drawText("x"+Math.floor(combo*10)/10, 0, GameConstants.TEXT_HIGH, comboPaint);
    }

    @Override
    public void hitForm(FormView form, float x, float y){
        // Scores 1 only when minutes is within 0.003 (0.3 s in this format) of the form's perfect
        // time; otherwise 0, which resets the combo. Debris starts at the form's centre and uses
        // the hit point.
        double nbPoints = 0;

        for (GameEvent e : activeEvents) {
            if (e.getForm() == form) {
                if (minutes < e.getPerfectTime()+0.003 && minutes > e.getPerfectTime()-0.003) {
                    nbPoints = 1;
                }
            }
        }

        makePoints(nbPoints, form.getX(), form.getY());
        makeDebris(form.getX(), form.getY(), x, y);
    }

    @Override
    public void hitRedLine(FormView form){
        makePoints(0, form.getX(), form.getY());
    }

    /**
     * Methode permettant de faire apparaître des débris
     *
     */
    private void makeDebris(float xCenter, float yCenter, float xHit, float yHit){
        DebrisView debris;
        // The count is drawn once from 0 up to DEBRIS - 1, so a hit can produce no debris.
        for (int i=0, n=random.nextInt(GameConstants.DEBRIS); i<n; i++){
            debris = new DebrisView(xCenter, yCenter, xHit, yHit);
            formsToAdd.add(debris);
            debris.spawn(levelCanvas, getContext());
        }
    }

    /**
     * Methode permettant de mettre à jour le score et le combo du joueur et de faire apparaître les chiffres au dessus de sa main
     *
     */
    @Override
    protected void makePoints(double nbPoints, float x, float y){
        // Adds combo × points rounded to two decimals; a scoring hit raises combo by points/10.
        // Example: combo 1.2 and a rotation hit worth 3 adds 3.6 and lifts combo to 1.5; any value
        // below 1 resets it to 1.
        game.addScore(Math.round(combo*nbPoints*100)/100.0);
        if(nbPoints >= 1){
            combo = combo + nbPoints/10.0;
        }
        else{
            combo = 1;
        }
        if(combo > 8){
            combo = 8;
        }
        comboPaint.setTextSize(GameConstants.TEXT_EXTRA_HIGH);

        // The floating label shows the points before the multiplier, truncated to an int.
        PointView pointView = new PointView(x, y, (int) nbPoints);
        formsToAdd.add(pointView);
        pointView.spawn(levelCanvas, getContext());
    }
}
