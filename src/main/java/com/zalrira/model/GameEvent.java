/*
 * Pairs a form view with the perfect time at which it is due, as a Serializable value that Music
 * keeps in lists keyed by time. Both fields can be replaced through setters.
 */
package com.zalrira.model;

import com.zalrira.view.formViews.basics.FormView;

import java.io.Serializable;

public class GameEvent implements Serializable {

    private double perfectTime;
    private FormView form;

    public GameEvent(double perfectTime, FormView form) {
        this.perfectTime = perfectTime;
        this.form = form;
    }

    public FormView getForm() {
        return form;
    }

    public void setForm(FormView form) {
        this.form = form;
    }

    public double getPerfectTime() {
        return perfectTime;
    }

    public void setPerfectTime(double perfectTime) {
        this.perfectTime = perfectTime;
    }

}
