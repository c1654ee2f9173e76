package com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.GameObject;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.Components.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * A named object of the scene, with its parent and components.
 */
public class GameObject {
    public GameObject parent;
    public final String name;
    public final List<Component> components = new ArrayList<>();

    public GameObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addComponent(Component component) {
        component.gameObject = this;
        components.add(component);
    }

    /**
     * The first component of the given type, or null.
     */
    public Component findComponent(Component.ComponentType type) {
        for (Component component : components) {
            if (component.getType() == type) return component;
        }
        return null;
    }
}
