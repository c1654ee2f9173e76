package textures;

import android.graphics.Bitmap;

/**
 * A texture the UI draws, held as a bitmap; it is released once the bitmap is recycled.
 */
public class Texture {
    public final Bitmap bitmap;

    public Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isReleased() {
        return bitmap.isRecycled();
    }
}
