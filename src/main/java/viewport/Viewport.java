package viewport;

import rects.NormalizedRect;

/**
 * The part of the screen a camera draws to.
 */
public class Viewport {
    public final NormalizedRect rect;

    public Viewport(NormalizedRect rect) {
        this.rect = rect;
    }

    public NormalizedRect getRect() {
        return rect;
    }
}
