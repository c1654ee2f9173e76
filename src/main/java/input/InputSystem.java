package input;

import bounds.BaseTexture;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector2;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import targets.TouchInfo;
import targets.TouchTarget;

import touch.Touch;

import touchinput.Touches;

/**
 * Gives the current touches to the registered targets: a touch that goes down goes to the
 * topmost target (the highest depth) whose bounds hold it, and its end to the target that took
 * it.
 */
public class InputSystem {
    private final List<TouchTarget> targets = new ArrayList<>();
    private final Map<Touch, TouchTarget> taken = new IdentityHashMap<>();
    private final TouchInfo info = new TouchInfo();
    private final BaseTexture bounds = new BaseTexture();
    private final Vector2 position = new Vector2();

    public List<TouchTarget> getTargets() {
        return targets;
    }

    /**
     * Run once a frame, after the host's input has filled Touches. A taken touch ends when it is
     * released, or when it leaves the bounds of a target that asks for that.
     */
    public void update() {
        for (int i = 0; i < Touches.getCount(); i++) {
            Touch touch = Touches.get(i);
            TouchTarget target = taken.get(touch);
            if (target == null) {
                if (touch.isDown()) target = topmostAt(touch);
                if (target != null && target.onTouchDown(touch, i, info)) taken.put(touch, target);
            } else if (touch.isUp() || !touch.isPressed() || (target.shouldDispatchOutsideRect() && !holds(target, touch))) {
                taken.remove(touch);
                target.onTouchUp(touch, i, info);
            }
        }
    }

    private TouchTarget topmostAt(Touch touch) {
        TouchTarget topmost = null;
        for (TouchTarget target : targets) {
            if (holds(target, touch) && (topmost == null || target.getDepth() > topmost.getDepth())) topmost = target;
        }
        return topmost;
    }

    private boolean holds(TouchTarget target, Touch touch) {
        target.getBounds(bounds);
        touch.getPosition(position);
        return target.isPointInsideRect(bounds, position);
    }
}
