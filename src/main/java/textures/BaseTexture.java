package textures;

import json.JsonHelper;

/**
 * Holds the engine's shared JSON helper.
 */
public class BaseTexture {
    public static final JsonHelper jsonHelper = JsonHelper.getInstance();
}
