/*
 * Base for parts attached to a GameObject; each subclass reports its kind through getType, which
 * findComponent compares.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.Components;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.GameObject.GameObject;

/**
 * A part of a GameObject.
 */
public abstract class Component {
    public enum ComponentType {
        SUIRect
    }

    public GameObject gameObject;

    public abstract ComponentType getType();
}
