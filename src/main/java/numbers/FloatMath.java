/*
 * Floors in float toward negative infinity, so -1.5 becomes -2.
 */
package numbers;

public class FloatMath {

    public static float floor(float value) {
        return (float) Math.floor(value);
    }
}
