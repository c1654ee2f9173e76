/*
 * Mutable integer 2D vector that Java serialization can write, with both fields marked for Gson
 * setups that keep only exposed fields.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector;

import java.io.Serializable;

import com.google.gson.annotations.Expose;

/**
 * Integer pair; both components start at 0.
 */
public class IVector2 implements Serializable {
    @Expose
    public int x = 0;
    @Expose
    public int y = 0;

    public IVector2() {
    }

    public IVector2(int value) {
        // The chained assignment copies one value into both components, so new IVector2(3) gives
        // (3, 3).
        x = y = value;
    }

    public IVector2(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
