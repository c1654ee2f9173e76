package bounds;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIRect;

import uicore.RectBuffer;

/**
 * An int rectangle in pixels, y from the top.
 */
public class BaseTexture {
    public int x, y, width, height;

    /**
     * Takes the rect's edges through the buffer and rounds each edge, so rects that touch keep
     * touching.
     */
    public void setFrom(SUIRect rect, RectBuffer buffer) {
        buffer.left = rect.x;
        buffer.top = rect.y;
        buffer.right = rect.x + rect.width;
        buffer.bottom = rect.y + rect.height;
        x = Math.round(buffer.left);
        y = Math.round(buffer.top);
        width = Math.round(buffer.right) - x;
        height = Math.round(buffer.bottom) - y;
    }

    public void copyFrom(BaseTexture other) {
        x = other.x;
        y = other.y;
        width = other.width;
        height = other.height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
