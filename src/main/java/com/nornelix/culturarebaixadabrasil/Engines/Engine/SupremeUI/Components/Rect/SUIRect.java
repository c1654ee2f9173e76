package com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.Components.Component;

/**
 * A UI rect: its laid-out rectangle in pixels, y from the top, and its depth.
 */
public class SUIRect extends Component {
    public float x, y, width, height;
    public int depth;

    @Override
    public ComponentType getType() {
        return ComponentType.SUIRect;
    }

    public int getDepth() {
        return depth;
    }
}
