/*
 * Abstract base for the game's drawable elements: each holds a pixel position, a colour and a Form
 * that carries its lifetime and ended flag. Subclasses set their real position in spawn, then are
 * advanced by elapsed time in move, painted in draw and hit-tested against touches in intersec.
 * isEnded reads the Form, so whichever code marks the Form ended ends the view.
 */
package com.zalrira.view.formViews.basics;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zalrira.model.forms.Form;

import java.io.Serializable;

/**
 * Drawing form hierarchy main class
 */
public abstract class FormView implements Serializable {
    //The first 3 attributes are used to draw the form for each game frame
    protected float x;
    protected float y;
    protected int color;
    /**
     * Shared with subclasses, which call setLifetime and setEnded on it; replacing it through
     * setForm also replaces the ended state that isEnded reports.
     */
    protected Form form;

    public FormView() {
        this.x = 0.0f;
        this.y = 0.0f;
        this.form = new Form();
    }

    public FormView(float x, float y) {
        this.x = x;
        this.y = y;
        this.form = new Form();
    }

    public FormView(float x, float y, Form form) {
        this.x = x;
        this.y = y;
        this.form = form;
    }

    public boolean isEnded() {
        return this.form.isEnded();
    }

    public float getX() {
        return this.x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Form getForm() {
        return this.form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    /**
     * Subclasses turn constructor grid values into pixels here, so call spawn before move, draw or
     * intersec.
     */
    public abstract void spawn(Canvas levelCanvas, Context context);

    public abstract void move(double elapsedMillis);

    public abstract void draw(Canvas gameCanvas);

    public abstract boolean intersec(MotionEvent event);
}
