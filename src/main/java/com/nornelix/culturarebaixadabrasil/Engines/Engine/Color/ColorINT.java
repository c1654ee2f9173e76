package com.nornelix.culturarebaixadabrasil.Engines.Engine.Color;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A colour packed as ARGB, 8 bits a channel; opaque white by default.
 */
public class ColorINT implements Serializable {
    @Expose
    public int intColor = 0xFFFFFFFF;

    @Override
    public ColorINT clone() {
        ColorINT cloned = new ColorINT();
        cloned.intColor = intColor;
        return cloned;
    }

    /**
     * The red channel, 0..1.
     */
    public float getR() {
        return ((intColor >> 16) & 0xFF) / 255f;
    }

    /**
     * Sets the channels from 0..1 values; values outside are clamped.
     */
    public void set(float r, float g, float b, float a) {
        intColor = channel(a) << 24 | channel(r) << 16 | channel(g) << 8 | channel(b);
    }

    private static int channel(float value) {
        return Math.round(Math.max(0, Math.min(1, value)) * 255);
    }
}
