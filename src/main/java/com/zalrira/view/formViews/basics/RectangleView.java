package com.zalrira.view.formViews.basics;

/**
 * Base of the rectangular forms: a width and a height, set by the subclasses when they spawn.
 */
public abstract class RectangleView extends FormView {
    protected float width;
    protected float height;
}
