/*
 * Abstract Android view that holds the shared state of a timed game round: a list of live forms
 * with staging lists for additions and deletions, a media player for the track and a sound pool
 * for effects. A Handler posts this view as a Runnable, and run passes the milliseconds since the
 * previous tick to update. update merges staged forms, moves every form, and brings the rotation
 * arrow and bass mark in or out with their counters. updateRotation and shaked score hits through
 * the subclass's makePoints, while pause, resume and finishGame keep the clock and audio in step.
 * onSizeChanged must run before drawing, because it builds GameConstants and scales the direction
 * bitmaps.
 */
package com.zalrira.view.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.zalrira.R;
import com.zalrira.model.Game;
import com.zalrira.model.Music;
import com.zalrira.model.constants.GameConstants;
import com.zalrira.view.activity.GameActivityTemplate;
import com.zalrira.view.formViews.ArcBassView;
import com.zalrira.view.formViews.ArrowRotationView;
import com.zalrira.view.formViews.BassMarkView;
import com.zalrira.view.formViews.GrowingCircleView;
import com.zalrira.view.formViews.RectRotationView;
import com.zalrira.view.formViews.Slash;
import com.zalrira.view.formViews.basics.FormView;

import java.util.ArrayList;

public abstract class GameTemplate extends View implements Runnable {


    //Variables
    protected ArrayList<FormView> forms = new ArrayList<>();
    /**
     * Forms are staged here and removed in one removeAll at the end of update, because removing
     * from forms while a for-each walks it would make the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    protected ArrayList<FormView> formsToDelete = new ArrayList<>();
    /**
     * Merged into forms at the start of the next update, so anything spawned during a loop over
     * forms only moves from the following tick on.
     */
    protected ArrayList<FormView> formsToAdd = new ArrayList<>();
    protected ArrayList<Slash> slashes = new ArrayList<>();

    protected ArrayList<String> displays = new ArrayList<>();

    /**
     * startTime is an adjusted origin, not the wall-clock start: resume moves it forward by the
     * paused interval, so elapsed time excludes pauses; updateDuration is the gap between two
     * ticks, which timeAfterUpdate marks.
     */
    protected long startTime = 0;
    protected long pausedTime = 0;
    protected long updateDuration = 0;
    protected long timeAfterUpdate;

    protected ArrowRotationView arrow;
    protected BassMarkView bassMark;

    protected ArrayList<RectRotationView> rects = new ArrayList<>();
    protected ArrayList<ArcBassView> basses = new ArrayList<>();

    protected Handler timerHandler = new Handler();

    /**
     * Field initializers run after super(context), so getResources() is already usable here, and
     * both constructors decode the base bitmaps below.
     */
    Resources res = getResources();

    Bitmap gauche;
    Bitmap gaucheBase = BitmapFactory.decodeResource(res, R.drawable.gauche);
    Bitmap droite;
    Bitmap droiteBase = BitmapFactory.decodeResource(res, R.drawable.droite);
    Bitmap haut;
    Bitmap hautBase = BitmapFactory.decodeResource(res, R.drawable.haut);
    Bitmap bas;
    Bitmap basBase = BitmapFactory.decodeResource(res, R.drawable.bas);
    Bitmap backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.background);
    /**
     * Static, so it is shared by every instance and replaced on each size change of any game view.
     */
    public static GameConstants gameConstants;
    protected Canvas levelCanvas;

    protected Music music;
    protected Paint paint;
    protected GameActivityTemplate parentActivity;
    protected MediaPlayer mediaPlayer;
    protected Game game;
    protected int gameWidth;
    protected int gameHeight;

    protected SoundPool soundPool;
    /**
     * Sound ids returned by soundPool.load and passed later to soundPool.play.
     */
    protected int destroyed;
    protected int shake;

    protected volatile boolean isRunning;
    protected volatile boolean isFinishing;
    protected volatile boolean hasStarted;

    /**
     * The flags say whether an arrow or bass mark is live; the counters track live rotation
     * rectangles and bass arcs, and update retires the arrow or mark once its counter reaches
     * zero.
     */
    protected boolean activeArrow;
    protected int activeRectRotation;
    protected boolean activeBassMark;
    protected int activeArcBass;

    Bitmap wallpaper;

    /**
     * Only the field initializers run here, so music, mediaPlayer, paint, game and soundPool stay
     * null.
     */
    public GameTemplate(Context context) {
        super(context);
    }

    // Constructeur principal
    public GameTemplate(Context context, Music music) {
        super(context);
        this.music = music;
        gameWidth = 0;
        gameHeight = 0;
        // The cast requires the hosting context to be a GameActivityTemplate; any other context
        // throws ClassCastException.
        this.parentActivity = (GameActivityTemplate) getContext();

        // The raw resource is looked up by the name music.getMusic() returns, in this app's
        // package.
        int id = getResources().getIdentifier(music.getMusic(), "raw", context.getPackageName());
        this.mediaPlayer = MediaPlayer.create(this.parentActivity.getApplicationContext(), id); // Récupération de la musique
        this.paint = new Paint();
        game = new Game();
        isRunning = false;
        isFinishing = false;
        hasStarted = false;
        activeArrow = false;
        activeRectRotation = 0;
        activeBassMark = false;
        activeArcBass = 0;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The wallpaper is scaled to the full display size, not to this view's size.
        wallpaper = Bitmap.createScaledBitmap(backgroundBitmap, width, height, false);

        // SoundPool.Builder and AudioAttributes exist from API 21; older devices use the
        // constructor, also limited to three simultaneous streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(attributes)
                    .build();
        } else {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        destroyed = soundPool.load(parentActivity, R.raw.detruit, 1);
        shake = soundPool.load(parentActivity, R.raw.secousse2, 4);

    }

    // A la création de la vue lvlMode, on obtient les dimensions du parent pour saisir les dimensions
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Width and height are stored before GameConstants is built from this view, and arrows
        // runs last so it scales with GameConstants.HIGH as it stands after the rebuild.
        super.onSizeChanged(w, h, oldW, oldH);
        gameWidth = w;
        gameHeight = h;
        gameConstants = new GameConstants(this);
        arrows();
    }

    // Initialisation du timer et du handler
    protected void startGame() {
        // startTime and timeAfterUpdate are both set to now, so the first tick reports about 0 ms.
        // The base run never reposts itself, so a subclass's run must repost to keep ticking.
        startTime = System.currentTimeMillis();
        hasStarted = true;
        timeAfterUpdate = System.currentTimeMillis();
        timerHandler.postDelayed(this, 0); // Lancer la méthode en post delayed
        mediaPlayer.start(); // Lancer l'audio
    }

    // Méthode de lancement du handler
    @Override
    public void run() {
        // The gap since the previous tick is measured before update and the mark taken after it.
        // Example: the previous tick ends at 2000 ms and this one starts at 2016 ms, so
        // update(16).
        updateDuration = System.currentTimeMillis() - timeAfterUpdate;
        this.update(updateDuration);
        timeAfterUpdate = System.currentTimeMillis();
    }

    /**
     * removeCallbacks drops any tick already posted. The null check covers the state after
     * finishGame has released and cleared the player.
     */
    public void pause() {
        isRunning = false;
        pausedTime = System.currentTimeMillis();
        timerHandler.removeCallbacks(this);
        if (mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
    }

    /**
     * resume is the only place isRunning becomes true, and it does nothing once finishing has
     * begun; it reposts the tick only when startGame has already run.
     */
    public void resume() {
        if (!isFinishing) {
            // Shifts the origin past the pause. Example: started at 1000, paused at 5000, resumed
            // at 9000, so startTime becomes 9000 - 4000 = 5000 and elapsed time is 4000 again.
            startTime = System.currentTimeMillis() - (pausedTime - startTime);
            timeAfterUpdate = System.currentTimeMillis();
            isRunning = true;
            if (hasStarted) {
                timerHandler.postDelayed(this, 0);
            }
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * synchronized plus the isRunning and isFinishing check make teardown run at most once; pause
     * first stops pending ticks, then audio is released before the activity is told to end.
     */
    public synchronized void finishGame() {
        if (isRunning && !isFinishing) {
            pause();
            isFinishing = true;
            isRunning = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            soundPool.release();

            System.gc();

            parentActivity.end();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The last canvas is kept so forms spawned outside onDraw (in update, shaked and the
        // subclass) get a canvas; it stays null until the first draw.
        levelCanvas = canvas;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPaint(paint);
        canvas.drawBitmap(wallpaper, 0, 0, paint);
    }

    /**
     * One tick: merge staged additions, move each form by the elapsed milliseconds, retire the
     * mark or arrow whose counter is zero, spawn a new one when the matching list holds entries
     * and none is live, then apply staged deletions.
     */
    public void update(long duration) {
        forms.addAll(formsToAdd);
        formsToAdd.clear();
        for (FormView f : forms) {
            f.move(duration);
            if (f instanceof BassMarkView && activeArcBass == 0) {
                formsToDelete.add(f);
                activeBassMark = false;
            }
            if (f instanceof ArrowRotationView && activeRectRotation == 0) {
                formsToDelete.add(f);
                activeArrow = false;
            }
        }
        if (rects.size() > 0 && !forms.contains(arrow)) {
            activeRectRotation = rects.size();
            activeArrow = true;
            arrow = new ArrowRotationView(1);
            // The new arrow joins forms only on the next update, through formsToAdd.
            arrow.spawn(levelCanvas, getContext());
            formsToAdd.add(arrow);

        }
        if (basses.size() > 0 && !forms.contains(bassMark)) {
            activeArcBass = basses.size();
            activeBassMark = true;
            bassMark = new BassMarkView(GameConstants.CENTER_X, (GameConstants.CENTER_Y - GameConstants.BASS_RADIUS), GameConstants.HIGH);
            bassMark.spawn(levelCanvas, getContext());
            formsToAdd.add(bassMark);
        }
        forms.removeAll(formsToDelete);
        formsToDelete.clear();
    }

    /**
     * Every live arrow receives the rotation, then each rotation rectangle in forms is tested
     * against that arrow.
     */
    public void updateRotation(float x, float y, float z) {
        for (FormView f : forms) {
            if (f instanceof ArrowRotationView) {
                ArrowRotationView fleche = (ArrowRotationView) f;
                fleche.updateRotation(x, y, z);

                for (FormView form : forms) {
                    if (form instanceof RectRotationView) {
                        RectRotationView rect = (RectRotationView) form;
                        // A rectangle counts only while it is neither ended, unready nor already
                        // staged. Each hit is staged for deletion, decrements the counter and
                        // scores 3.
                        if (rect.intersecWithArrow(fleche) && !form.isEnded() && rect.isReady() && !formsToDelete.contains(form)) {
                            formsToDelete.add(form);
                            activeRectRotation--;
                            makePoints(3, form.getX(), form.getY());
                        }
                    }
                }
            }
        }
    }

    /**
     * Each shake consumes at most one ArcBassView: the first one found, tested against the first
     * mark that is not already staged for deletion. It scores 1 if it overlaps the mark, otherwise
     * 0. Either way it is removed and the counter drops. The labelled break leaves both loops.
     */
    public void shaked() {
        //Lister les bassMark
        marks:
        for (FormView f : forms) {
            if (f instanceof BassMarkView) {
                // Seul le premier ArcBassView est traité pour la première marque qui en trouve un
                for (FormView fo : forms) {
                    if (fo instanceof ArcBassView && !formsToDelete.contains(fo)) {
                        ArcBassView bass = (ArcBassView) fo;
                        if (bass.intersecWithMark((BassMarkView) f) && !fo.isEnded()) {
                            makePoints(1, f.getX(), f.getY());
                            GrowingCircleView circleView = new GrowingCircleView(f.getX(), f.getY(), GameConstants.SMALL);
                            formsToAdd.add(circleView);
                            circleView.spawn(levelCanvas, getContext());
                        }
                        else {
                            makePoints(0, f.getX(), f.getY());
                        }
                        formsToDelete.add(fo);
                        activeArcBass--;
                        break marks;
                    }
                }
            }
        }
    }

    /**
     * Builds the four square direction icons, HIGH pixels per side, from the decoded bases;
     * onSizeChanged reruns this each time.
     */
    private void arrows() {
        this.gauche = Bitmap.createScaledBitmap(gaucheBase, GameConstants.HIGH, GameConstants.HIGH, false);
        this.droite = Bitmap.createScaledBitmap(droiteBase, GameConstants.HIGH, GameConstants.HIGH, false);
        this.haut = Bitmap.createScaledBitmap(hautBase, GameConstants.HIGH, GameConstants.HIGH, false);
        this.bas = Bitmap.createScaledBitmap(basBase, GameConstants.HIGH, GameConstants.HIGH, false);
    }

    /**
     * These getters return the live lists themselves, so anything a caller adds to formsToAdd or
     * formsToDelete is applied at the next update.
     */
    public ArrayList<FormView> getForms() {
        return forms;
    }

    public Game getGame() {
        return game;
    }

    public ArrayList<Slash> getSlashes() {
        return slashes;
    }

    public void addSlashes(Slash slash) {
        this.slashes.add(slash);
    }

    public ArrayList<FormView> getFormsToDelete() {
        return formsToDelete;
    }

    public ArrayList<FormView> getFormsToAdd() {
        return formsToAdd;
    }

    /**
     * Hooks supplied by the concrete mode: hit handling, scoring with a multiplier at a screen
     * position, per-frame spawning and refreshing the activity's display.
     */
    public abstract void hitForm(FormView form, float x, float y);
    public abstract void hitRedLine(FormView form);
    protected abstract void makePoints(double multiplicateur, float x, float y);
    protected abstract void spawn(Canvas canvas);
    protected abstract void updateGameView();

}
