package mathutils;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtils {

    /**
     * A random float in [min, max).
     */
    public static float range(float min, float max) {
        return min + ThreadLocalRandom.current().nextFloat() * (max - min);
    }
}
