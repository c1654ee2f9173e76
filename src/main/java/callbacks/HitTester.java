package callbacks;

import bounds.BaseTexture;

import touch.Touch;

/**
 * Tells whether a touch lies inside a rectangle given in pixels, y from the top.
 */
public interface HitTester {
    boolean isInside(int x, int y, int width, int height, Touch hitObject);

    boolean isInsideRect(BaseTexture rect, Touch hitObject);
}
