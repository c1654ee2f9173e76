/*
 * Represents an axis-aligned box as a max corner (x, y, z), a min corner (xn, yn, zn), a separate
 * center (cx, cy, cz) and a radius, and provides point-containment and overlap tests, half-size
 * queries and loaders from BoundsData or a NativeFloatBuffer. The center and radius are stored
 * independently of the corners, so the corner setters never recompute them. transform and
 * transformInto pass all eight corners through a column-major 4x4 matrix with transformPoint and
 * reduce them in transformBounds to new min/max corners. They also move the center as a point and
 * scale the radius by getMaxScale. getNativeBounds lazily builds and caches a JAVARuntime wrapper.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector;

import geometry.BoundsData;
import vectorcore.VectorBase;

import com.nornelix.culturarebaixadabrasil.Engines.Native.Base.NativeFloatBuffer;

import java.io.Serializable;
import java.util.Locale;

import com.google.gson.annotations.Expose;

public class AABB extends VectorBase implements Serializable {
    /**
     * Per-thread scratch vectors that receive transformBounds output, so transform and
     * transformInto need no new min/max holders. Each thread gets its own Vector3 from
     * initialValue, and every transform on that thread overwrites it.
     */
    public static final ThreadLocal<Vector3> tempMin = new ThreadLocal<Vector3>() {
        public Vector3 initialValue() {
            return new Vector3();
        }
    };

    public static final ThreadLocal<Vector3> tempMax = new ThreadLocal<Vector3>() {
        public Vector3 initialValue() {
            return new Vector3();
        }
    };

    @Expose
    public float radius, cz, cy, cx;
    /**
     * The max corner: getX/getY/getZ return these, and contains and intersects use them as the
     * upper bounds.
     */
    @Expose
    public float z, y, x;
    @Expose
    public float xn, yn, zn;
    /**
     * Created lazily by getNativeBounds and not copied by clone.
     */
    public JAVARuntime.AABB nativeBounds;

    /**
     * radius is not assigned here and keeps the float default of 0.
     */
    public AABB(){
        z=y=x=zn=yn=xn=cx=cy=cz=0;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public Vector3 getMin(){
        return new Vector3(xn,yn,zn);
    }

    public Vector3 fillMin(Vector3 out){
        out.setX(xn);
        out.setY(yn);
        out.setZ(zn);
        return out;
    }

    public float getMinX() {
        return xn;
    }

    public float getMinY() {
        return yn;
    }

    public float getMinZ() {
        return zn;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Both ends are inclusive, so a point on a face counts as inside: with min (0,0,0) and max
     * (1,1,1), the point (1,0.5,0) returns true.
     */
    public boolean contains(Vector3 point) {
        return point.getX() <= getX() && point.getX() >= getMinX() && point.getY() <= getY() && point.getY() >= getMinY() && point.getZ() <= getZ()
                && point.getZ() >= getMinZ();
    }

    /**
     * Closed intervals, so touching counts as overlap: [0,1] against [1,2] gives 1 >= 1 and 2 >=
     * 0, which is true.
     */
    public final boolean overlapsRange(float thisMax, float thisMin, float otherMax, float otherMin) {
        return thisMax >= otherMin && otherMax >= thisMin;
    }

    /**
     * Distance of the max corner from the origin, not the size of the box.
     */
    public float getExtentLength(){
        return (float)Math.sqrt(x*x+y*y+z*z);
    }

    public float getMinLength(){
        return (float)Math.sqrt(xn*xn+yn*yn+zn*zn);
    }

    /**
     * Column-major with w taken as 1: element (row r, column c) is mat[c*4+r], the translation
     * sits in 12..14 and the bottom row is ignored. For example, identity with mat[12]=5 maps
     * (1,2,3) to (6,2,3).
     */
    public final Vector3 transformPoint(float[] mat, Vector3 point) {
        float x = point.getX();
        float y = point.getY();
        float z = point.getZ();

        return new Vector3(
                mat[0] * x + mat[4] * y + mat[8] * z + mat[12],
                mat[1] * x + mat[5] * y + mat[9] * z + mat[13],
                mat[2] * x + mat[6] * y + mat[10] * z + mat[14]
        );
    }

    /**
     * The boxes overlap only when their intervals overlap on all three axes; one separated axis
     * makes the result false.
     */
    public boolean intersects(AABB other) {
        return overlapsRange(getX(), getMinX(), other.getX(), other.getMinX()) && overlapsRange(getY(), getMinY(), other.getY(), other.getMinY())
                && overlapsRange(getZ(), getMinZ(), other.getZ(), other.getMinZ());
    }

    /**
     * radius is left unchanged.
     */
    public void reset() {
        x = xn = cx=0;
        y = yn = cy=0;
        z = zn = cz=0;
    }

    public void setCenter(Vector3 center) {
        setCenterX(center.getX());
        setCenterY(center.getY());
        setCenterZ(center.getZ());
    }

    public void setCenterX(float centerX) {
        this.cx = centerX;
    }

    public void setCenterY(float centerY) {
        this.cy = centerY;
    }

    public void setCenterZ(float centerZ) {
        this.cz = centerZ;
    }

    public void setMax(Vector3 max) {
        setX(max.getX());
        setY(max.getY());
        setZ(max.getZ());
    }

    /**
     * Returns a new box and leaves this one unchanged. All eight corners are transformed because a
     * rotation can make corners other than min and max the extremes.
     */
    public AABB transform(float[] matrix) {
        if (matrix == null) {
            throw new NullPointerException("matrix can't be null");
        }
        AABB transformedAABB = new AABB();
        Vector3 min = tempMin.get();
        Vector3 max = tempMax.get();
        // The result lands in the thread-local scratch vectors; setMin/setMax then copy their
        // components, so transformedAABB does not share them.
        transformBounds(getMin(),getMax(), matrix, min, max);
        transformedAABB.setMin(min);
        transformedAABB.setMax(max);
        Vector3 newCenter = transformPoint(matrix, getCenter());
        transformedAABB.setCenter(newCenter);
        float scaleFactor = getMaxScale(matrix);
        transformedAABB.setRadius(getRadius() * scaleFactor);
        return transformedAABB;
    }

    public void setMin(Vector3 min) {
        setMinX(min.getX());
        setMinY(min.getY());
        setMinZ(min.getZ());
    }

    /**
     * Each input is read before the matching field of out is written, so passing this as out
     * transforms the box in place.
     */
    public void transformInto(float[] matrix,AABB out) {
        if (matrix == null) {
            throw new NullPointerException("matrix can't be null");
        }
        Vector3 min = tempMin.get();
        Vector3 max = tempMax.get();
        transformBounds(getMin(),getMax(), matrix, min, max);
        out.setMin(min);
        out.setMax(max);
        Vector3 newCenter = transformPoint(matrix, getCenter());
        out.setCenter(newCenter);
        float scaleFactor = getMaxScale(matrix);
        out.setRadius(getRadius() * scaleFactor);
    }

    @Override
    public AABB clone() {
        // nativeBounds is not passed, so the copy builds its own native wrapper on demand.
        AABB cloned = new AABB(x, y, z, xn, yn, zn, cx, cy, cz);
        // Needed because the nine-argument constructor has no radius parameter.
        cloned.radius = radius;
        return cloned;
    }

    // Largest scale among the matrix's three axes.
    public final float getMaxScale(float[] mat) {
        // Each length is the scale of one of the first three matrix columns: with mat[0]=2,
        // mat[5]=3, mat[10]=1 and the other entries of those columns at 0, the result is 3.
        float xScale = (float) Math.sqrt(mat[0] * mat[0] + mat[1] * mat[1] + mat[2] * mat[2]);
        float yScale = (float) Math.sqrt(mat[4] * mat[4] + mat[5] * mat[5] + mat[6] * mat[6]);
        float zScale = (float) Math.sqrt(mat[8] * mat[8] + mat[9] * mat[9] + mat[10] * mat[10]);

        return Math.max(xScale, Math.max(yScale, zScale));
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Half of max minus min per axis: min (0,0,0) and max (4,2,6) give (2,1,3).
     */
    public Vector3 getHalfSize() {
        return fillHalfSize(new Vector3());
    }

    public Vector3 fillHalfSize(Vector3 out) {
        out.set(getHalfWidth(), getHalfHeight(), getHalfDepth());
        return out;
    }

    public void setNativeBounds(JAVARuntime.AABB nativeBounds) {
        this.nativeBounds = nativeBounds;
    }

    /**
     * No ordering of min and max is enforced, so this is negative when max is below min.
     */
    public float getHalfWidth() {
        return (getX() - getMinX()) / 2;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getHalfHeight() {
        return (getY() - getMinY()) / 2;
    }

    public void setMinX(float minX) {
        this.xn = minX;
    }

    public float getHalfDepth() {
        return (getZ() - getMinZ()) / 2;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Vector3 getCenter(){
        return new Vector3(cx, cy, cz);
    }

    public void setMinY(float minY) {
        this.yn = minY;
    }

    public Vector3 fillCenter(Vector3 out){
        out.setX(cx);
        out.setY(cy);
        out.setZ(cz);
        return out;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public float getCenterX() {
        return cx;
    }

    public void setMinZ(float minZ) {
        this.zn = minZ;
    }

    public float getCenterY() {
        return cy;
    }

    /**
     * radius is not a parameter and stays 0.
     */
    public AABB(float x, float y, float z, float minX, float minY, float minZ, float centerX, float centerY, float centerZ) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.xn = minX;
        this.yn = minY;
        this.zn = minZ;
        this.cx = centerX;
        this.cy = centerY;
        this.cz = centerZ;
    }

    /**
     * Built from this box on first use, then cached and returned on later calls.
     */
    public JAVARuntime.AABB getNativeBounds() {
        if (nativeBounds == null)
            nativeBounds = new JAVARuntime.AABB(this);
        return nativeBounds;
    }

    public float getCenterZ() {
        return cz;
    }

    /**
     * Prints only the max corner; Locale.US forces a '.' decimal separator, and accuracy 2 yields
     * "%.2f".
     */
    public String formatString(int accuracy) {
        return "( " + String.format(Locale.US, "%." + accuracy + "f", x) + " , " +
                String.format(Locale.US, "%." + accuracy + "f", y) + " , " +
                String.format(Locale.US, "%." + accuracy + "f", z) + " )";
    }

    /**
     * The min and max arrays are read at indices 0 to 2, and the center array at 0 to 2 as well.
     */
    public void loadFromData(BoundsData data) {
        xn = data.getMin()[0];
        yn = data.getMin()[1];
        zn = data.getMin()[2];

        x = data.getMax()[0];
        y = data.getMax()[1];
        z = data.getMax()[2];

        cx = data.center[0];
        cy = data.center[1];
        cz = data.center[2];

        radius = data.radius;
    }

    /**
     * Fixed buffer layout: 0-2 min, 3-5 max, 6-8 center and 9 radius, so the buffer must hold at
     * least ten floats.
     */
    public void loadFromBuffer(NativeFloatBuffer nfb) {
        xn = nfb.get(0);
        yn = nfb.get(1);
        zn = nfb.get(2);

        x = nfb.get(3);
        y = nfb.get(4);
        z = nfb.get(5);

        cx = nfb.get(6);
        cy = nfb.get(7);
        cz = nfb.get(8);

        radius = nfb.get(9);
    }

    public Vector3 getMax(){
        return new Vector3(x, y, z);
    }

    public Vector3 fillMax(Vector3 out){
        out.setX(x);
        out.setY(y);
        out.setZ(z);
        return out;
    }

    // Transforms the eight corners and writes their component-wise min and max into min and max.
    public final void transformBounds(Vector3 localMin,Vector3 localMax, float[] mat, Vector3 min, Vector3 max) {
        // Corner i takes its max x when bit 0 of i is set, its max y when bit 1 is set and its max
        // z when bit 2 is set, which covers all eight combinations.
        Vector3[] corners = new Vector3[] {
                new Vector3(localMin.getX(), localMin.getY(), localMin.getZ()),
                new Vector3(localMax.getX(), localMin.getY(), localMin.getZ()),
                new Vector3(localMin.getX(), localMax.getY(), localMin.getZ()),
                new Vector3(localMax.getX(), localMax.getY(), localMin.getZ()),
                new Vector3(localMin.getX(), localMin.getY(), localMax.getZ()),
                new Vector3(localMax.getX(), localMin.getY(), localMax.getZ()),
                new Vector3(localMin.getX(), localMax.getY(), localMax.getZ()),
                new Vector3(localMax.getX(), localMax.getY(), localMax.getZ())
        };

        for (int i = 0; i < corners.length; i++) {
            corners[i] = transformPoint(mat, corners[i]);
        }

        // Seeding from the first corner makes the loop start from real values instead of zero,
        // which would wrongly widen the result.
        min.copyFrom(corners[0]);
        max.copyFrom(corners[0]);

        for (int i = 1; i < corners.length; i++) {
            min.setX(Math.min(min.getX(), corners[i].getX()));
            min.setY(Math.min(min.getY(), corners[i].getY()));
            min.setZ(Math.min(min.getZ(), corners[i].getZ()));

            max.setX(Math.max(max.getX(), corners[i].getX()));
            max.setY(Math.max(max.getY(), corners[i].getY()));
            max.setZ(Math.max(max.getZ(), corners[i].getZ()));
        }
    }

    public float getX() {
        return x;
    }

    @Override
    public String toString() {
        // Shows only the max corner.
        return "( " + x + " , " + y + " , " + z + " )";
    }
}
