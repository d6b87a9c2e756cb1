package com.zalrira.model.forms;

import java.io.Serializable;

/**
 * State of a form on screen: its lifetime in seconds and whether it has ended. Serializable, since
 * levels are written to files and sent between activities with their forms.
 */
public class Form implements Serializable {

    private float lifetime;
    private boolean ended;

    public float getLifetime() {
        return lifetime;
    }

    public void setLifetime(float lifetime) {
        this.lifetime = lifetime;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }
}
