/*
 * Caches the SUIRect found on a referenced GameObject. The rect goes stale until update repeats
 * the lookup, and it becomes null when the object is null.
 */
package uicore;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.Components.Component;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.GameObject.GameObject;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIRect;

/**
 * Points at another GameObject; update refreshes the SUIRect found on it.
 */
public class ObjectReference {
    public GameObject object;
    public SUIRect rect;

    public void update() {
        rect = object == null ? null : (SUIRect) object.findComponent(Component.ComponentType.SUIRect);
    }

    public GameObject getObject() {
        return object;
    }

    public SUIRect getRect() {
        return rect;
    }

    @Override
    public ObjectReference clone() {
        // The clone shares the object but not the cached rect, so it needs its own update before
        // getRect returns anything.
        ObjectReference cloned = new ObjectReference();
        cloned.object = object;
        return cloned;
    }
}
