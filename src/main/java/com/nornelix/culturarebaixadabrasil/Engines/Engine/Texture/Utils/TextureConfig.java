/*
 * Sampling and storage settings for a texture; a new config samples nearest, clamps at the edges
 * and builds no mipmaps.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Texture.Utils;

/**
 * How a texture is sampled and stored.
 */
public class TextureConfig {
    public enum Filter {
        Nearest,
        BiLinear,
        TriLinear
    }

    public enum Wrap {
        Clamp,
        Repeat,
        MirrorRepeat
    }

    public enum TextureFormat {
        R16F
    }

    public Filter filter = Filter.Nearest;
    public Wrap wrap = Wrap.Clamp;
    public boolean genMipmaps;
}
