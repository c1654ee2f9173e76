package callbacks;

import textures.Texture;

/**
 * Gives the texture shown where an image has none.
 */
public interface TextureProvider {
    Texture getDefaultTexture();
}
