package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The engine's JSON: a Gson that writes and reads fields marked with Gson's Expose only.
 */
public class JsonHelper {
    private static final JsonHelper instance = new JsonHelper();

    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static JsonHelper getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
