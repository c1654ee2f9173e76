/*
 * Pairs a physics layer's identity with its colour; Layers finds a layer by matching this guid.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Settings.Physics;

import identity.GUID;

import palette.LayerColor;

/**
 * A physics layer of the project.
 */
public class Layer {
    public GUID guid;
    public LayerColor color;

    public Layer(GUID guid, LayerColor color) {
        this.guid = guid;
        this.color = color;
    }

    public LayerColor getColor() {
        return color;
    }
}
