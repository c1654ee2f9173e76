/*
 * Checks the engine's 2D and 3D vector types and its axis-aligned box. The tests cover arithmetic,
 * rotations in degrees, interpolation, damping, the snapping done by normalize, JSON round-trips,
 * and the cached wrapper each value keeps that points back to it. The two helpers compare through
 * the types' own isNear and equalsComponents, so a failure prints expected and actual values.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Quaternion.Quaternion;
import com.nornelix.culturarebaixadabrasil.Engines.Native.Base.NativeFloatBuffer;

import geometry.BoundsData;

import java.nio.FloatBuffer;

import org.junit.Test;

public class VectorTest {
    /**
     * Tolerance for scalar results such as lengths, dot products and angles.
     */
    private static final float E = 1e-4f;

    private static void assertVector(float x, float y, float z, Vector3 v) {
        // isNear uses the type's default tolerance, which later asserts show accepts an error of
        // 0.0005 but not one of 0.01.
        assertTrue("expected (" + x + ", " + y + ", " + z + ") but was " + v, v.isNear(x, y, z));
    }

    private static void assertVector(float x, float y, Vector2 v) {
        assertTrue("expected (" + x + ", " + y + ") but was " + v, v.equalsComponents(x, y));
    }

    @Test
    public void vector2() {
        Vector2 v = new Vector2(3, 4);
        // A 3-4-5 triangle gives an exact length of 5.
        assertEquals(5, v.length(), E);
        assertVector(4, 6, v.plus(new Vector2(1, 2)));
        assertVector(6, 12, v.times(2, 3));
        assertVector(0.6f, 0.8f, v.normalized());
        // plus, times and normalized return new vectors and leave v unchanged at (3, 4).
        assertVector(3, 4, v);

        Vector2 r = new Vector2(1, 0);
        // rotate works in place and turns counter-clockwise: (1, 0) by 90 degrees becomes (0, 1).
        r.rotate(90);
        assertVector(0, 1, r);
        // Relative to (0, 2) the point is at offset (0, -1), which 180 degrees turns into (0, 1),
        // giving (0, 3).
        r.rotateAround(new Vector2(0, 2), 180);
        assertVector(0, 3, r);

        Vector2 m = new Vector2(0, 0);
        // Each component moves independently by at most 2. x goes 0 to 2, y reaches its target of
        // 1, and the result is (2, 1) rather than a step along the diagonal.
        m.moveToward(new Vector2(10, 1), 2);
        assertVector(2, 1, m);
        // Halfway from (2, 1) to (4, 3) is (3, 2), and m is changed in place.
        m.lerp(new Vector2(4, 3), 0.5f);
        assertVector(3, 2, m);

        Vector2 c = new Vector2(2, 0.5f);
        c.clamp(0, 1);
        assertVector(1, 0.5f, c);

        // 1*1 - 0*0 = 1 becomes the z of a 3D vector.
        assertVector(0, 0, 1, new Vector2(1, 0).cross3(new Vector2(0, 1)));
        // (0, 1) against (2, 0) gives 0*0 - 1*2 = -2.
        assertVector(0, 0, -2, new Vector2(0, 1).cross4(2, 0));

        Vector2 read = Vector2.fromJson(v.toJson());
        assertTrue(read.equalsVector(v));
        // Truncated JSON yields null instead of throwing.
        assertNull(Vector2.fromJson("{\"x\":"));
        assertSame(v, v.getNativeVector().engine);
        // The wrapper is created once and reused, and it points back to the vector that owns it.
        assertSame(v.getNativeVector(), v.getNativeVector());
    }

    @Test
    public void vector3() {
        Vector3 a = new Vector3(1, 2, 3);
        // add returns a new vector, and a stays (1, 2, 3), as the setComponent checks below
        // confirm.
        assertVector(5, 7, 9, a.add(new Vector3(4, 5, 6)));
        // (2*6 - 3*5, 3*4 - 1*6, 1*5 - 2*4) = (-3, 6, -3), and the dot product is 4 + 10 + 18 =
        // 32.
        assertVector(-3, 6, -3, a.cross(new Vector3(4, 5, 6)));
        assertEquals(32, a.dot(new Vector3(4, 5, 6)), E);
        // The value comes first and the index second, and index 0 is x while 1 is y.
        a.setComponent(5, 0);
        assertVector(5, 2, 3, a);
        a.setComponent(7, 1);
        assertVector(5, 7, 3, a);

        // The angle ignores length: (2, 0, 0) and (1, 1, 0) are 45 degrees apart.
        assertEquals(45, Vector3.angle(new Vector3(2, 0, 0), new Vector3(1, 1, 0)), E);
        // The sign follows the reference axis, so flipping it from FORWARD to BACK flips +90 to
        // -90.
        assertEquals(90, Vector3.signedAngle(Vector3.RIGHT, Vector3.UP, Vector3.FORWARD), E);
        assertEquals(-90, Vector3.signedAngle(Vector3.RIGHT, Vector3.UP, Vector3.BACK), E);
        // Reflecting about the y normal flips only the y component.
        assertVector(1, 1, 0, Vector3.reflect(new Vector3(1, -1, 0), new Vector3(0, 1, 0)));
        assertVector(0, 1, 0, Vector3.BACK.perpendicular());
        // The edges (2, 0, 0) and (0, 2, 0) have the cross product (0, 0, 4), and normalizing it
        // gives (0, 0, 1).
        assertVector(0, 0, 1, Vector3.triangleNormal(new Vector3(0, 0, 0), new Vector3(2, 0, 0), new Vector3(0, 2, 0)));

        Vector3 target = new Vector3(10, 0, 0);
        Vector3 velocity = new Vector3();
        // smoothDamp writes the updated velocity into the vector passed in and leaves target
        // untouched, and one small step moves only part of the way.
        Vector3 step = Vector3.smoothDamp(new Vector3(), target, velocity, 1, 1, 0.1f);
        assertVector(10, 0, 0, target);
        assertTrue(step.x() > 0 && step.x() < 1);
        assertTrue(velocity.x() > 0);

        // Euler angles are in degrees. A y turn of 90 sends +x to -z, a z turn sends +x to +y, and
        // an x turn sends +y to +z.
        assertVector(0, 0, -1, new Vector3(1, 0, 0).rotate(0, 90, 0));
        assertVector(0, 1, 0, new Vector3(1, 0, 0).rotate(0, 0, 90));
        assertVector(0, 0, 1, new Vector3(0, 1, 0).rotate(90, 0, 0));
        Quaternion q = new Quaternion();
        q.setEuler(0, 0, 90);
        assertVector(0, 1, 0, new Vector3(1, 0, 0).rotate(q));
        // The offset from the pivot, (1, 0, 0), turned 90 degrees about z becomes (0, 1, 0), and
        // adding back the pivot (1, 1, 0) gives (1, 2, 0).
        assertVector(1, 2, 0, new Vector3(2, 1, 0).rotateAround(q, new Vector3(1, 1, 0), new Vector3()));

        for (int i = 0; i < 20; i++) {
            Vector3 random = Vector3.random(-2, 3);
            // The range is half-open, from -2 inclusive to 3 exclusive.
            assertTrue(random.x() >= -2 && random.x() < 3 && random.y() >= -2 && random.z() < 3);
        }
        Vector3 floored = new Vector3(1.5f, -1.5f, 2);
        // Flooring is in place and goes toward negative infinity, so -1.5 becomes -2.
        floored.floorSelf();
        assertVector(1, -2, 2, floored);

        assertTrue(new Vector3(1, 2, 3).isNear(new Vector3(1.0005f, 2, 3)));
        assertFalse(new Vector3(1, 2, 3).isNear(new Vector3(1.01f, 2, 3)));
        // An explicit tolerance of 0.02 replaces the default and accepts the 0.01 error.
        assertTrue(new Vector3(1, 2, 3).isNear(new Vector3(1.01f, 2, 3), 0.02f));
        assertTrue(new Vector3(3, 4, 0).isNearLength(5));

        Vector3 read = Vector3.fromJson(new Vector3(1, 2, 3).toJson());
        assertVector(1, 2, 3, read);
        assertNull(Vector3.fromJson("[1, 2"));
        // The runtime wrapper points back to the vector that created it.
        assertSame(read, read.getRuntimeVector().engine);
    }

    @Test
    public void normalizeSnapsNearUnitValues() {
        assertVector(0.6f, 0, 0.8f, new Vector3(3, 0, 4).normalize());
        Vector3 nearUnit = new Vector3(0.9999f, 0.0004f, 0);
        // normalize works in place and returns the same instance. Here it snaps 0.9999 to exactly
        // 1 and 0.0004 to exactly 0.
        assertSame(nearUnit, nearUnit.normalize());
        assertEquals(1, nearUnit.x(), 0);
        assertEquals(0, nearUnit.y(), 0);
        // A vector this short is not rescaled: its 0.0005 component snaps to 0 while 0.02 is kept
        // as it is.
        Vector3 tiny = new Vector3(0.0005f, 0.02f, 0).normalize();
        assertEquals(0, tiny.x(), 0);
        assertEquals(0.02f, tiny.y(), 0);
        // A zero vector stays zero.
        assertVector(0, 0, 0, new Vector3().normalize());
        assertEquals(-1, new Vector3(0, -5, 0).normalize().y(), 0);
    }

    @Test
    public void jsonCarriesMarkedFieldsOnly() {
        Vector3 v = new Vector3(1, 2, 3);
        v.getRuntimeVector();
        // The exact string fixes the key order z, y, x and shows that creating the wrapper adds no
        // field to the JSON.
        assertEquals("{\"z\":3.0,\"y\":2.0,\"x\":1.0}", v.toJson());
        Vector2 w = new Vector2(1, 2);
        w.getNativeVector();
        assertEquals("{\"x\":1.0,\"y\":2.0}", w.toJson());
    }

    @Test
    public void aabb() {
        // The asserts treat the first triple as the upper corner and the second as the lower
        // corner, with the center at the origin, so the half size is (1, 2, 3).
        AABB box = new AABB(1, 2, 3, -1, -2, -3, 0, 0, 0);
        box.setRadius(3);
        // A point lying exactly on the boundary counts as contained.
        assertTrue(box.contains(new Vector3(1, 2, 3)));
        assertFalse(box.contains(new Vector3(0, 0, 3.1f)));
        assertTrue(box.intersects(new AABB(2, 3, 4, 1, 2, 3, 0, 0, 0)));
        // On x the other box spans 1.5 to 5 and this one spans -1 to 1, so they don't meet.
        assertFalse(box.intersects(new AABB(5, 5, 5, 1.5f, 0, 0, 0, 0, 0)));
        assertVector(1, 2, 3, box.getHalfSize());
        // The argument sets the number of decimals.
        assertEquals("( 1.00 , 2.00 , 3.00 )", box.formatString(2));
        assertSame(box, box.getNativeBounds().engine);
        assertEquals(3, box.clone().getRadius(), 0);

        BoundsData data = new BoundsData();
        data.min[0] = -4;
        data.max[1] = 5;
        data.center[2] = 6;
        data.radius = 7;
        AABB loaded = new AABB();
        // BoundsData arrays are indexed x, y, z, and min, max, center and radius are all copied.
        loaded.loadFromData(data);
        assertVector(-4, 0, 0, loaded.getMin());
        assertVector(0, 5, 0, loaded.getMax());
        assertVector(0, 0, 6, loaded.getCenter());
        assertEquals(7, loaded.getRadius(), 0);
        // The ten floats are read as min xyz, max xyz, center xyz and radius.
        loaded.loadFromBuffer(new NativeFloatBuffer(FloatBuffer.wrap(new float[]{-1, -2, -3, 1, 2, 3, 0.5f, 0, 0, 9})));
        assertVector(-1, -2, -3, loaded.getMin());
        assertVector(1, 2, 3, loaded.getMax());
        assertEquals(9, loaded.getRadius(), 0);
    }

    @Test
    public void transformedRotatedBoxStaysEnclosed() {
        AABB box = new AABB(1, 1, 1, -1, -1, -1, 0, 0, 0);
        box.setRadius(1);
        // Both c and s are about 0.7071.
        float c = (float) Math.cos(Math.PI / 4), s = (float) Math.sin(Math.PI / 4);
        // Column-major: rotation by 45 degrees about z, scale 2 on z, then a move of 5 along x.
        float[] matrix = {c, s, 0, 0, -s, c, 0, 0, 0, 0, 2, 0, 5, 0, 0, 1};
        // The result encloses every transformed corner. The corners (1, 1) and (1, -1) turn to (0,
        // √2) and (√2, 0), so x and y reach √2, z scales to ±2, and x shifts by 5. The radius goes
        // from 1 to 2, matching the matrix's largest scale.
        AABB moved = box.transform(matrix);
        float reach = (float) Math.sqrt(2);
        assertVector(5 + reach, reach, 2, moved.getMax());
        assertVector(5 - reach, -reach, -2, moved.getMin());
        assertVector(5, 0, 0, moved.getCenter());
        assertEquals(2, moved.getRadius(), E);
        AABB into = box.clone();
        // Writing the result back into the source box must give the same bounds as transform, so
        // the source and target may be the same box.
        into.transformInto(matrix, into);
        assertVector(5 + reach, reach, 2, into.getMax());
        assertEquals(2, into.getRadius(), E);
    }
}
