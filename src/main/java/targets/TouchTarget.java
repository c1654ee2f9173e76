package targets;

import bounds.BaseTexture;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIRect;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector2;

import touch.Touch;

/**
 * A target the input system gives touches to.
 */
public interface TouchTarget {
    /**
     * Writes the target's hit area in pixels, y from the top.
     */
    void getBounds(BaseTexture exporter);

    /**
     * True when the point, in screen pixels with y from the bottom, lies in the rect given as
     * getBounds writes it.
     */
    boolean isPointInsideRect(BaseTexture rect, Vector2 point);

    int getDepth();

    boolean onTouchDown(Touch finger, int pointerIndex, TouchInfo info);

    boolean onTouchUp(Touch finger, int pointerIndex, TouchInfo info);

    /**
     * True when a touch that leaves the bounds is to end there.
     */
    boolean shouldDispatchOutsideRect();

    SUIRect getRect();
}
