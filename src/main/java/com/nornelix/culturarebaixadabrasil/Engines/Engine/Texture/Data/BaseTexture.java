/*
 * Abstract texture whose subclasses supply storage, GPU binding and file export; the base adds a
 * garbage flag and colour access through the red channel alone. dispose marks the texture garbage
 * and then calls release, while clearNativeHandle marks it without releasing anything. getColor
 * and setColor go through getPixelR and setPixel, so only red round-trips.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Texture.Data;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Color.ColorINT;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.Texture.Utils.TextureConfig;

import java.io.File;

/**
 * A texture of pixels. Once disposed, or once its native handle is cleared, it is garbage.
 */
public abstract class BaseTexture {
    public enum ExportMode {
        GPUOnly,
        RAMOnly,
        Automatic
    }

    public enum ImageFormat {
        JPG,
        PNG
    }

    public boolean garbage;

    public void dispose() {
        garbage = true;
        // The flag is set first, so isGarbage already reports true while release runs.
        release();
    }

    public boolean isGarbage() {
        return garbage;
    }

    public void clearNativeHandle() {
        garbage = true;
    }

    /**
     * The red channel becomes the colour's red; the colour is opaque.
     */
    public void getColor(int x, int y, ColorINT out) {
        // A pixel red of 0.5 gives red 128 (0.5 * 255 rounded), green and blue 0, alpha 255.
        out.set(getPixelR(x, y), 0, 0, 1);
    }

    public void setColor(int x, int y, ColorINT color) {
        // The colour's green, blue and alpha are dropped.
        setPixel(x, y, color.getR());
    }

    public abstract void release();

    public abstract boolean bindTexture();

    public abstract boolean isNativeBacked();

    public abstract void setPixel(int x, int y, float r);

    public abstract float getPixelR(int x, int y);

    public abstract long getNativeHandle();

    public abstract long getNativePointer();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract boolean isLoaded();

    public abstract boolean isWritable();

    public abstract boolean applyTexture();

    public abstract void onContextLost();

    public abstract int getApplyStatus();

    public abstract void paintRegion(BaseTexture source, int startX, int startY, int width, int height);

    public abstract TextureConfig.TextureFormat getFormat();

    public abstract boolean hasGpuData();

    public abstract void saveToFile(File file, int compressQuality, ExportMode mode, ImageFormat format);
}
