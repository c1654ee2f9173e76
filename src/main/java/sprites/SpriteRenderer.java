package sprites;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Color.ColorINT;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIRect;

/**
 * What the renderer draws a UI image from: texture, colour, rect, depth, mask and image type.
 */
public class SpriteRenderer {
    public textures.Texture texture;
    public ColorINT color;
    public int depth;
    public boolean useMask;
    public SUIRect rect;
    public boolean sliced;
    public float border;

    public void setRect(SUIRect rect) {
        this.rect = rect;
    }

    public void setSimple() {
        sliced = false;
    }

    public void setSliced(float border) {
        sliced = true;
        this.border = border;
    }
}
