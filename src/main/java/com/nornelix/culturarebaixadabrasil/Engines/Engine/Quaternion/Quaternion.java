package com.nornelix.culturarebaixadabrasil.Engines.Engine.Quaternion;

import com.jme3.math.FastMath;
import com.jme3.math.Vector3f;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector3;

/**
 * Rotation with Euler angles in degrees; the math is jME's.
 */
public class Quaternion {
    public final com.jme3.math.Quaternion quaternion = new com.jme3.math.Quaternion();
    // Rotated in place, so a rotation allocates nothing.
    private final Vector3f scratch = new Vector3f();

    /**
     * Pitch, yaw and roll turn about x, y and z.
     */
    public void setEuler(float pitch, float yaw, float roll) {
        quaternion.fromAngles(pitch * FastMath.DEG_TO_RAD, yaw * FastMath.DEG_TO_RAD, roll * FastMath.DEG_TO_RAD);
    }

    public void rotateVector(Vector3 in, Vector3 out) {
        rotateVector(in.x(), in.y(), in.z(), out);
    }

    public void rotateVector(float x, float y, float z, Vector3 out) {
        out.copyFrom2(quaternion.mult(scratch.set(x, y, z), scratch));
    }
}
