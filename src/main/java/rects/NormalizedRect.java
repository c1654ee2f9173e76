/*
 * Immutable rectangle whose four fields are set once in the constructor and read directly or
 * through getters. (0, 0, 1, 1) covers the whole screen.
 */
package rects;

/**
 * A rectangle in fractions of the screen, 0..1.
 */
public class NormalizedRect {
    public final float x, y, width, height;

    public NormalizedRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
