package mathutils;

/**
 * Float math for the engine. Angles are in degrees.
 */
public class MathUtils {

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    /**
     * Returns the middle of the three values, so both (min, value, max) and (value, min, max)
     * clamp.
     */
    public static float clamp(float a, float b, float c) {
        return Math.max(Math.min(a, b), Math.min(Math.max(a, b), c));
    }

    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    public static float interpolate(float a, float b, float t) {
        return lerp(a, b, t);
    }

    /**
     * Steps current toward target by at most maxDelta, never past it.
     */
    public static float moveTowards(float current, float target, float maxDelta) {
        if (Math.abs(target - current) <= maxDelta) return target;
        return current + Math.signum(target - current) * maxDelta;
    }

    public static float sin(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    public static float cos(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }
}
