/*
 * Every overload ends in near, an absolute-difference test with an inclusive bound.
 * Three-component checks go through the private isNear, which takes four floats. Vector3 values
 * are read through accessors, while Vector2 and Vector3f fields are read directly.
 */
package vectorcore;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector2;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector3;

import javax.vecmath.Vector3f;

/**
 * Nearness checks of the vectors, each within Vector3.EPSILON unless a margin is given. A Vector2
 * is compared on x and y only.
 */
public class VectorChecks {

    public static boolean isNear(Vector3 a, Vector3 b) {
        return isNear(a, b.x(), b.y(), b.z());
    }

    public static boolean isNear(Vector3 a, Vector2 b) {
        return near(a.x(), b.x, Vector3.EPSILON) && near(a.y(), b.y, Vector3.EPSILON);
    }

    public static boolean isNear(Vector3 a, float x, float y, float z) {
        return isNear(a, x, y, z, Vector3.EPSILON);
    }

    public static boolean isNear(Vector3 a, Vector3 b, float margin) {
        return isNear(a, b.x(), b.y(), b.z(), margin);
    }

    public static boolean isNear(Vector3 a, Vector3f b) {
        return isNear(a, b.x, b.y, b.z);
    }

    public static boolean isNearLength(Vector3 a, float length) {
        return near(a.length2(), length, Vector3.EPSILON);
    }

    public static boolean hasLength(Vector2 a, float length) {
        return near(a.length(), length, Vector3.EPSILON);
    }

    public static boolean equalsVector(Vector2 a, Vector2 b) {
        return equalsComponents(a, b.x, b.y);
    }

    public static boolean equalsCoords(Vector2 a, Vector3 b) {
        return equalsComponents(a, b.x(), b.y());
    }

    public static boolean equalsComponents(Vector2 a, float x, float y) {
        return near(a.x, x, Vector3.EPSILON) && near(a.y, y, Vector3.EPSILON);
    }

    /**
     * Each axis is checked on its own, so a pair may differ by up to margin on all three axes at
     * once. The tolerance is therefore a box, not a sphere.
     */
    private static boolean isNear(Vector3 a, float x, float y, float z, float margin) {
        return near(a.x(), x, margin) && near(a.y(), y, margin) && near(a.z(), z, margin);
    }

    /**
     * The bound is inclusive. With margin 0.5, the values 2 and 2.5 differ by exactly 0.5 and
     * count as near, while 2 and 2.6 do not.
     */
    private static boolean near(float a, float b, float margin) {
        return Math.abs(a - b) <= margin;
    }
}
