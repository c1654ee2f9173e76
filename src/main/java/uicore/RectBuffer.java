package uicore;

/**
 * The edges of a rect in pixels, as floats before they are rounded.
 */
public class RectBuffer {
    public float left, top, right, bottom;
}
