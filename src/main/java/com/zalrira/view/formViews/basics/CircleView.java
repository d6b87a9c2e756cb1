package com.zalrira.view.formViews.basics;

/**
 * Base of the round forms: a centre (x, y) and a radius.
 */
public abstract class CircleView extends FormView {
    protected float radius;

    public CircleView(float x, float y) {
        super(x, y);
    }

    public CircleView(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
