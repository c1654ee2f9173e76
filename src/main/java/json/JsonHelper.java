package json;

import annotations.FieldMarker;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The engine's JSON: a Gson that writes and reads fields marked with FieldMarker only.
 */
public class JsonHelper {
    private static final JsonHelper instance = new JsonHelper();

    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getAnnotation(FieldMarker.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> cls) {
            return false;
        }
    }).create();

    public static JsonHelper getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public String z(Object object) {
        return gson.toJson(object);
    }

    public <T> T n(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
