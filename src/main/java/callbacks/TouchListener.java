package callbacks;

import touch.Touch;

/**
 * Told by a touch target when a touch goes down on it and when it ends.
 */
public interface TouchListener {
    void onTouchDown(Touch touch, int pointerIndex, HitTester hitTester);

    void onTouchUp(Touch touch, int pointerIndex, HitTester hitTester);
}
