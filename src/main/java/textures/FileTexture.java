package textures;

import android.graphics.Bitmap;

/**
 * A texture decoded from an image file.
 */
public class FileTexture extends Texture {
    public final String file;

    public FileTexture(String file, Bitmap bitmap) {
        super(bitmap);
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
