/*
 * Holds the project's physics layers as a list and finds one by GUID with a linear scan.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Settings.Physics;

import identity.GUID;

import java.util.ArrayList;

/**
 * The project's physics layers.
 */
public class Layers extends ArrayList<Layer> {

    public Layer findLayer(GUID guid) {
        for (Layer layer : this) {
            if (layer.guid.matches(guid)) return layer;
        }
        // Reached when the list is empty or no guid matches.
        return null;
    }
}
