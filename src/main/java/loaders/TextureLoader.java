/*
 * Decodes image files into textures that remember their path, and throws TextureLoadException when
 * the decoder returns null. It also builds one default texture lazily and reuses it.
 */
package loaders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import callbacks.TextureProvider;

import errors.TextureLoadException;

import textures.FileTexture;
import textures.Texture;

/**
 * Loads textures from image files, and provides the default texture: one white pixel, which the
 * image's colour tints.
 */
public class TextureLoader implements TextureProvider {
    private Texture defaultTexture;

    public static FileTexture load(String file) throws TextureLoadException {
        Bitmap bitmap = BitmapFactory.decodeFile(file);
        if (bitmap == null) throw new TextureLoadException("Can't decode " + file);
        return new FileTexture(file, bitmap);
    }

    @Override
    public Texture getDefaultTexture() {
        // The default texture is built on the first request and cached, so every later call
        // returns the same Texture instance.
        if (defaultTexture == null) {
            Bitmap white = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            white.eraseColor(Color.WHITE);
            defaultTexture = new Texture(white);
        }
        return defaultTexture;
    }
}
