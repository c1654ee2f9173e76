/*
 * Mutable 3D float vector that converts to and from javax.vecmath and jME vectors, arrays and
 * JSON. Most operations come in three forms: one returns a new vector, a *Self form changes this
 * and returns it for chaining, and an *Into form writes into a vector the caller supplies.
 * Euler-angle rotations go through a per-thread scratch Quaternion, so repeated calls do not
 * allocate. The shared direction constants can be changed by callers, so their get* accessors
 * reset them before returning. A JAVARuntime wrapper is created on first request and then kept.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector;

import vectorcore.VectorBase;
import vectorcore.VectorChecks;

import numbers.FloatMath;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Quaternion.Quaternion;
import com.google.gson.JsonSyntaxException;

import mathutils.MathUtils;
import mathutils.RandomUtils;

import java.io.Serializable;
import java.util.Locale;

import javax.vecmath.Vector3f;

import com.jme3.math.FastMath;
import com.jme3.math.Vector4f;

import json.JsonHelper;

import com.google.gson.annotations.Expose;

public class Vector3 extends VectorBase implements Serializable {
    /**
     * Tolerance used by snapToUnit and by normalize and normalizeClamped to detect near-unit and
     * near-zero squared lengths; for example, a squared length of 1.0008 counts as unit.
     */
    public static final float EPSILON = 0.001f;
    /**
     * Each thread gets its own Quaternion, created on its first get. The Euler-based rotateInto
     * and rotateAround overwrite it on every call instead of allocating, and threads never share
     * one. Any other code in the same thread that reads it sees its value replaced.
     */
    public static final ThreadLocal<Quaternion> threadQuaternion = new ThreadLocal<Quaternion>() {
        @Override public Quaternion initialValue() {
            return new Quaternion();
        }
    };
    /**
     * These constants are final references to mutable vectors. Any caller can change their
     * components through setters or *Self methods, which is why the get* accessors below reset
     * them before returning.
     */
    public static final Vector3 ZERO = new Vector3();
    public static final Vector3 ONE = new Vector3(1.0f);
    public static final Vector3 LEFT = new Vector3(-1.0f, 0.0f, 0.0f);
    public static final Vector3 RIGHT = new Vector3(1.0f, 0.0f, 0.0f);
    public static final Vector3 UP = new Vector3(0.0f, 1.0f, 0.0f);
    public static final Vector3 DOWN = new Vector3(0.0f, -1.0f, 0.0f);
    public static final Vector3 FORWARD = new Vector3(0.0f, 0.0f, 1.0f);
    public static final Vector3 BACK = new Vector3(0.0f, 0.0f, -1.0f);

    @Expose private float z;
    @Expose private float y;
    @Expose private float x;
    /**
     * Cache for the wrapper returned by getRuntimeVector; it stays null until first requested or
     * set.
     */
    public JAVARuntime.Vector3 runtimeCache;

    /**
     * Fields default to 0, so this builds the zero vector.
     */
    public Vector3() {}
    public Vector3(float all) {
        this.x(all);
        this.y(all);
        this.z(all);
    }
    public Vector3(float x, float y, float z) {
        this.x(x);
        this.y(y);
        this.z(z);
    }

    /**
     * A null source gives (0,0,0) instead of a NullPointerException, and the two converter
     * constructors below do the same.
     */
    public Vector3(Vector3 v) {
        if (v != null) {
            this.x(v.x());
            this.y(v.y());
            this.z(v.z());
        } else {
            this.x(0);
            this.y(0);
            this.z(0);
        }
    }

    // ===== Conversores
    public Vector3(Vector3f vector) {
        if (vector != null) {
            this.x(vector.x);
            this.y(vector.y);
            this.z(vector.z);
        } else {
            this.x(0);
            this.y(0);
            this.z(0);
        }
    }

    /**
     * Reads the public x, y and z fields of the jME vector; the source is not kept.
     */
    public Vector3(com.jme3.math.Vector3f vector) {
        if (vector != null) {
            this.x(vector.x);
            this.y(vector.y);
            this.z(vector.z);
        } else {
            this.x(0);
            this.y(0);
            this.z(0);
        }
    }

    /**
     * Reads indices 0 to 2 only. A shorter array throws ArrayIndexOutOfBoundsException, and any
     * extra elements are ignored.
     */
    public Vector3(float[] vetor) {
        this.x(vetor[0]);
        this.y(vetor[1]);
        this.z(vetor[2]);
    }

    /**
     * Each element is unboxed, so a null element throws NullPointerException.
     */
    public Vector3(Float[] vetor) {
        this.x(vetor[0]);
        this.y(vetor[1]);
        this.z(vetor[2]);
    }

    /**
     * Setter that returns the value it stored, so an assignment can sit inside an expression. The
     * constructors and set methods write through these setters.
     */
    public float x(float value) {
        x = value;
        return value;
    }

    public float y(float value) {
        y = value;
        return value;
    }

    public float z(float value) {
        z = value;
        return value;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float z() {
        return z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }
    /**
     * Allocates a new jME vector on each call; later changes to either vector do not affect the
     * other.
     */
    public com.jme3.math.Vector3f toJme() {
        return new com.jme3.math.Vector3f(this.x(), this.y(), this.z());
    }
    public Vector3f toVector3f() {
        return new Vector3f(this.x(), this.y(), this.z());
    }

    /**
     * Returns a new three-element array on each call; writing to it does not change this vector.
     */
    public float[] toArray() {
        return new float[]{this.x(), this.y(), this.z()};
    }

    /**
     * Returns a new independent vector. runtimeCache is not carried over, so the copy builds its
     * own wrapper when one is requested.
     */
    @Override public Vector3 clone() {
        return new Vector3(this.x(), this.y(), this.z());
    }

    /**
     * Returns the Euclidean length as a float, taking a square root of a sum of squares done in
     * float; (3,4,0) gives 5.
     */
    public float length2() {
        return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }
    /**
     * Euclidean distance as a float, with the squares computed by Math.pow in double. From (0,0,0)
     * to (1,2,2) gives 3, and a null argument throws NullPointerException.
     */
    public float distance2(Vector3 vector) {
        return (float) Math.sqrt(Math.pow(this.x - vector.x(), 2) + Math.pow(this.y - vector.y(), 2) + Math.pow(this.z - vector.z(), 2));
    }

    public void set(float x, float y, float z) {
        this.x(x);
        this.y(y);
        this.z(z);
    }
    public void setAll(float all) {
        this.x(all);
        this.y(all);
        this.z(all);
    }

    /**
     * Same index rules as the array constructors: the array needs at least three elements and only
     * the first three are used.
     */
    public void set(float[] values) {
        this.x(values[0]);
        this.y(values[1]);
        this.z(values[2]);
    }

    public void set(Float[] values) {
        this.x(values[0]);
        this.y(values[1]);
        this.z(values[2]);
    }

    /**
     * Drops z: (1,2,3) becomes (1,2).
     */
    public Vector2 toVector2XY() {
        return new Vector2(this.x(), this.y());
    }
    public Vector2 toVector2XY2() {
        return new Vector2(this.x(), this.y());
    }

    /**
     * Projects onto the XZ plane, so (1,2,3) becomes (1,3). setXZ writes a Vector2's x and y back
     * into x and z.
     */
    public Vector2 toVector2XZ() {
        return new Vector2(this.x(), this.z());
    }

    // Maps the 2D vector onto the XZ plane
    public void setXZ(Vector2 vector) {
        // For example, (3,7) sets x=3 and z=7 and leaves y as it was.
        setXZ(vector.x, vector.y);
    }

    public void setXY(float x, float y) {
        this.x(x);
        this.y(y);
    }

    public void setXZ(float x, float z) {
        this.x(x);
        this.z(z);
    }

    /**
     * Overwrites all three components, taking x and y from the Vector2 and z from the separate
     * argument.
     */
    public void setXY(Vector2 vector, float z) {
        this.x(vector.x);
        this.y(vector.y);
        this.z(z);
    }

    /**
     * Overwrites all three components. A null source throws NullPointerException here, unlike the
     * copy constructor.
     */
    public void copyFrom(Vector3 vec) {
        this.x(vec.x());
        this.y(vec.y());
        this.z(vec.z());
    }

    public void copyFrom(Vector3f vec) {
        this.x(vec.x);
        this.y(vec.y);
        this.z(vec.z);
    }

    public void copyFrom2(com.jme3.math.Vector3f vec) {
        this.x(vec.x);
        this.y(vec.y);
        this.z(vec.z);
    }

    public void copyTo(Vector3 vec) {
        // Calls the target's copyFrom, so the target is overwritten and this vector is unchanged.
        vec.copyFrom(this);
    }

    public void copyTo(Vector4f vec) {
        // Writes only x, y and z; the target's w keeps its value.
        vec.x = this.x();
        vec.y = this.y();
        vec.z = this.z();
    }
    public void copyTo(Vector3f vec) {
        vec.x = this.x();
        vec.y = this.y();
        vec.z = this.z();
    }
    public void copyTo2(com.jme3.math.Vector3f vec) {
        vec.x = this.x();
        vec.y = this.y();
        vec.z = this.z();
    }
    public void copyTo3(com.jme3.math.Vector3f vec) {
        vec.x = this.x();
        vec.y = this.y();
        vec.z = this.z();
    }


    /*
    ********************************
    **********  MATH  **************
    ********************************
     */

    public double length() {
        // Each square is computed in double with Math.pow, so the sum is not rounded to float the
        // way it is in lengthDouble.
        return Math.sqrt(Math.pow(this.x(), 2) + Math.pow(this.y(), 2) + Math.pow(this.z(), 2));
    }
    public double lengthDouble() {
        // The squares are multiplied and summed in float arithmetic; only the square root is taken
        // in double.
        return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    /**
     * Static helper for loose components that returns a float; (1,2,2) gives 3.
     */
    public static float length(float x, float y, float z) {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public boolean isNear(Vector3 vector) {
        // The tolerance and comparison rule come from VectorChecks; these overloads only pass this
        // vector and the argument on.
        return VectorChecks.isNear(this, vector);
    }

    public boolean isNear(Vector2 vector) {
        return VectorChecks.isNear(this, vector);
    }

    public boolean isNear(float x, float y, float z) {
        return VectorChecks.isNear(this, x, y, z);
    }

    public boolean isNear(Vector3 vec, float margem) {
        return VectorChecks.isNear(this, vec, margem);
    }

    public boolean isNear(Vector3f vector) {
        return VectorChecks.isNear(this, vector);
    }

    public boolean isSameAs(Vector3 obj) {
        // True when the components are exactly equal or when this vector is near the negation of
        // obj, so opposite directions count as the same. For example, (1,0,0) and (-1,0,0) match
        // through the second test, which allocates two temporary vectors.
        return (obj.x() == this.x() && obj.y() == this.y() && obj.z() == this.z()) || this.isNear(obj.multiplyComponents(new Vector3(-1)));
    }

    public boolean isNearLength(float length) {
        return VectorChecks.isNearLength(this, length);
    }

    public double dotDouble(Vector3 vector) {
        // Each factor is widened to double before multiplying, so the products and the sum keep
        // double precision.
        return (double) this.x() * vector.x() + (double) this.y() * vector.y() + (double) this.z() * vector.z();
    }

    public float dot(Vector3 vector){
        return this.x() * vector.x() + this.y() * vector.y() + this.z() * vector.z();
    }

    public float dot(float x, float y, float z){
        return this.x() * x + this.y() * y + this.z() * z;
    }

    public float dot(float all){
        // Equal to all*(x+y+z); for (1,2,3) and all=2 it gives 12.
        return this.x() * all + this.y() * all + this.z() * all;
    }

    public float dot(com.jme3.math.Vector3f vector){
        return this.x() * vector.x + this.y() * vector.y + this.z() * vector.z;
    }

    /**
     * Multiplies component by component into a new vector, so (1,2,3) times (2,0,-1) gives
     * (2,0,-3). multiplySelf writes the result into this and multiplyInto writes it into out.
     */
    public Vector3 multiplyComponents(Vector3 vector2) {
        return new Vector3(x() * vector2.x(), y() * vector2.y(), z() * vector2.z());
    }

    public Vector3 multiplySelf(Vector3 vector2) {
        this.x(x() * vector2.x());
        this.y(y() * vector2.y());
        this.z(z() * vector2.z());
        return this;
    }

    public Vector3 multiplyInto(Vector3 vector2, Vector3 out) {
        // out may be this or vector2, because Java evaluates all three products before set writes
        // any of them.
        out.set(x() * vector2.x(), y() * vector2.y(), z() * vector2.z());
        return out;
    }

    public Vector3 scale(float scalar) {
        return new Vector3(this.x() * scalar, this.y() * scalar, this.z() * scalar);
    }

    public Vector3 scale(float scalarX, float scalarY, float scalarZ) {
        return new Vector3(this.x() * scalarX, this.y() * scalarY, this.z() * scalarZ);
    }

    /**
     * The int scalar is promoted to float for each product.
     */
    public Vector3 scale(int scalar) {
        return new Vector3(this.x() * scalar, this.y() * scalar, this.z() * scalar);
    }

    public Vector3 scale(Vector2 vector) {
        // Scales x and y by the Vector2 and copies z unchanged.
        return new Vector3(this.x() * vector.x, this.y() * vector.y, this.z());
    }

    public Vector3 scaleInto(float scalar, Vector3 out) {
        out.set(this.x() * scalar, this.y() * scalar, this.z() * scalar);
        return out;
    }

    public Vector3 scaleSelf(float scalar) {
        this.x(this.x() * scalar);
        this.y(this.y() * scalar);
        this.z(this.z() * scalar);
        return this;
    }

    public Vector3 scaleSelf(float scalarX, float scalarY, float scalarZ) {
        this.x(this.x() * scalarX);
        this.y(this.y() * scalarY);
        this.z(this.z() * scalarZ);
        return this;
    }

    public Vector3 scaleXYSelf(Vector2 vector) {
        this.x(this.x() * vector.x);
        this.y(this.y() * vector.y);
        return this;
    }

    /**
     * alpha goes through MathUtils.clamp with bounds 0 and 1, then each component is blended
     * toward vec with MathUtils.lerp. This is changed in place and nothing is returned.
     */
    public void lerpSelf(Vector3 vec, float alpha) {
        alpha = MathUtils.clamp(0.0f, alpha, 1.0f); // Clamp
        this.x(MathUtils.lerp(this.x(), vec.x(), alpha));
        this.y(MathUtils.lerp(this.y(), vec.y(), alpha));
        this.z(MathUtils.lerp(this.z(), vec.z(), alpha));
    }

    public void lerpSelf(Vector3f vec, float alpha) {
        // Unlike the Vector3 overload, alpha is not clamped and the blend uses
        // MathUtils.interpolate. An alpha of exactly 0 skips all writes and leaves this unchanged.
        if(alpha!=0.0f) {
            this.x(MathUtils.interpolate(this.x(), vec.x, alpha));
            this.y(MathUtils.interpolate(this.y(), vec.y, alpha));
            this.z(MathUtils.interpolate(this.z(), vec.z, alpha));
        }
    }


    /**
     * Unclamped form of lerpSelf(Vector3, float). It blends through MathUtils.interpolate and
     * writes nothing when alpha is exactly 0.
     */
    public void lerpSelf2(Vector3 vec, float alpha) {
        if(alpha!=0.0f) {
            this.x(MathUtils.interpolate(this.x(), vec.x(), alpha));
            this.y(MathUtils.interpolate(this.y(), vec.y(), alpha));
            this.z(MathUtils.interpolate(this.z(), vec.z(), alpha));
        }
    }

    public void lerpSelf2(float x, float y, float z, float alpha) {
        if(alpha!=0.0f) {
            this.x(MathUtils.interpolate(this.x(), x, alpha));
            this.y(MathUtils.interpolate(this.y(), y, alpha));
            this.z(MathUtils.interpolate(this.z(), z, alpha));
        }
    }


    /**
     * All three components move toward the same scalar value, without clamping alpha.
     */
    public void lerpSelf2(float all, float alpha) {
        if(alpha!=0.0f) {
            this.x(MathUtils.interpolate(this.x(), all, alpha));
            this.y(MathUtils.interpolate(this.y(), all, alpha));
            this.z(MathUtils.interpolate(this.z(), all, alpha));
        }
    }


    public void lerpSelf(float x, float y, float z, float alpha) {
        alpha = MathUtils.clamp(0, alpha, 1); // Clamp
        this.x(MathUtils.lerp(this.x(), x, alpha));
        this.y(MathUtils.lerp(this.y(), y, alpha));
        this.z(MathUtils.lerp(this.z(), z, alpha));
    }

    /**
     * Each component is blended toward the single value all after alpha is clamped.
     */
    public void lerpSelf(float all, float alpha) {
        alpha = MathUtils.clamp(0, alpha, 1); // Clamp
        this.x(MathUtils.lerp(this.x(), all, alpha));
        this.y(MathUtils.lerp(this.y(), all, alpha));
        this.z(MathUtils.lerp(this.z(), all, alpha));
    }

    /**
     * Works on a copy, so this stays unchanged. alpha is clamped here and clamped again inside
     * lerpSelf.
     */
    public Vector3 lerp(Vector3 vec, float alpha) {
        Vector3 resultado = new Vector3();
        resultado.copyFrom(this);
        alpha = MathUtils.clamp(0.0f, alpha, 1.0f);
        resultado.lerpSelf(vec, alpha);
        return resultado;
    }

    public Vector3 lerp(float x, float y, float z, float alpha) {
        Vector3 resultado = new Vector3();
        resultado.copyFrom(this);
        alpha = MathUtils.clamp(0, alpha, 1);
        resultado.lerpSelf(x, y, z, alpha);
        return resultado;
    }

    /**
     * All three components of the copy move toward the value all, the same as lerpSelf(float,
     * float) applied to a copy.
     */
    public Vector3 lerpXY(float all, float alpha) {
        Vector3 resultado = new Vector3();
        resultado.copyFrom(this);
        alpha = MathUtils.clamp(0, alpha, 1);
        resultado.lerpSelf(all, alpha);
        return resultado;
    }

    /**
     * An alpha of exactly 0 returns clone() at once. Otherwise the copy is blended through
     * lerpSelf2 without clamping, so an alpha outside 0 to 1 reaches MathUtils.interpolate
     * unchanged.
     */
    public Vector3 lerpCopy(Vector3 vec, float alpha) {
        if(alpha != 0.0f) {
            Vector3 resultado = new Vector3();
            resultado.copyFrom(this);
            resultado.lerpSelf2(vec, alpha);
            return resultado;
        } else {
            return this.clone();
        }
    }

    /**
     * Goes through lerpSelf(Vector3f, float), which also blends with interpolate and does not
     * clamp.
     */
    public Vector3 lerpCopy(Vector3f vec, float alpha) {
        if(alpha != 0.0f) {
            Vector3 resultado = new Vector3();
            resultado.copyFrom(this);
            resultado.lerpSelf(vec, alpha);
            return resultado;
        } else {
            return this.clone();
        }
    }


    public Vector3 lerpCopy(float x, float y, float z, float alpha) {
        if(alpha != 0.0f) {
            Vector3 resultado = new Vector3();
            resultado.copyFrom(this);
            resultado.lerpSelf2(x,y,z, alpha);
            return resultado;
        } else {
            return this.clone();
        }
    }

    public Vector3 lerpCopy(float all, float alpha) {
        if(alpha != 0.0f) {
            Vector3 resultado = new Vector3();
            resultado.copyFrom(this);
            resultado.lerpSelf2(all, alpha);
            return resultado;
        } else {
            return this.clone();
        }
    }

    /**
     * Squared distance computed in double and cast to float. It skips the square root, which makes
     * it useful for comparisons; from (0,0,0) to (1,2,2) it gives 9.
     */
    public float distanceSquared(Vector3 vector) {
        return (float) (Math.pow(this.x() - vector.x(), 2) + Math.pow(this.y() - vector.y(), 2) + Math.pow(this.z() - vector.z(), 2));
    }

    public double distanceSquaredDouble(Vector3 vector) {
        return Math.pow(this.x() - vector.x(), 2) + Math.pow(this.y() - vector.y(), 2) + Math.pow(this.z() - vector.z(), 2);
    }

    public float distanceSquared(float x, float y, float z) {
        return (float) (Math.pow(this.x() - x, 2) + Math.pow(this.y() - y, 2) + Math.pow(this.z() - z, 2));
    }

    public static float distanceSquared(float x, float y, float z, float vecX, float vecY, float vecZ) {
        return (float) (Math.pow(x - vecX, 2) + Math.pow(y - vecY, 2) + Math.pow(z - vecZ, 2));
    }

    public float distanceSquared(Vector3f vec) {
        return (float) (Math.pow(this.x() - vec.x, 2) + Math.pow(this.y() - vec.y, 2) + Math.pow(this.z() - vec.z, 2));
    }

    /**
     * Ignores y: from (1,5,1) to (4,-3,5) it gives 9+16=25.
     */
    public float distanceSquaredXZ(Vector3 vector) {
        return (float) (Math.pow(this.x() -vector.x(), 2) + Math.pow(this.z() - vector.z(), 2));
    }

    public float distanceSquaredXZ(float x, float z) {
        return (float) (Math.pow(this.x() - x, 2) + Math.pow(this.z() - z, 2));
    }

    /**
     * Returns a double, while the component and Vector3f overloads return a float.
     */
    public double distance(Vector3 vector) {
        return Math.sqrt(Math.pow(this.x() - vector.x(), 2) + Math.pow(this.y() - vector.y(), 2) + Math.pow(this.z() - vector.z(), 2));
    }

    public float distance(float x, float y, float z) {
        return (float) Math.sqrt(Math.pow(this.x() - x, 2) + Math.pow(this.y() - y, 2) + Math.pow(this.z() - z, 2));
    }

    public static float distance(float x, float y, float z, float vecX, float vecY, float vecZ) {
        return (float) Math.sqrt(Math.pow(x - vecX, 2) + Math.pow(y - vecY, 2) + Math.pow(z - vecZ, 2));
    }

    public float distance(Vector3f vec) {
        return (float) Math.sqrt(Math.pow(this.x() - vec.x, 2) + Math.pow(this.y() - vec.y, 2) + Math.pow(this.z() - vec.z, 2));
    }

    public float distanceXZ(Vector3 vector) {
        return (float) Math.sqrt(Math.pow(this.x() - vector.x(), 2) + Math.pow(this.z() - vector.z(), 2));
    }

    /**
     * Ignores z.
     */
    public float distanceXY(float x, float y) {
        return (float) Math.sqrt(Math.pow(this.x() - x, 2) + Math.pow(this.y() - y, 2));
    }

    public float distanceXY(Vector2 vector) {
        return (float) Math.sqrt(Math.pow(this.x() - vector.x, 2) + Math.pow(this.y() - vector.y, 2));
    }

    /**
     * Uses plain float multiplications, without Math.pow.
     */
    public static float lengthSquared(float x, float y, float z) {
        return x * x + y * y + z * z;
    }

    public float lengthSquared() {
        return this.x() * this.x() + this.y() * this.y() + this.z() * this.z();
    }

    public double lengthSquaredDouble() {
        return Math.pow(this.x(), 2) + Math.pow(this.y(), 2) + Math.pow(this.z(), 2);
    }

    /**
     * Static form of dot; a null argument throws NullPointerException.
     */
    public static float dot(Vector3 one, Vector3 two) {
        return one.x() * two.x() + one.y() * two.y() + one.z() * two.z();
    }

    /**
     * Moves a value onto 0, 1 or -1 when it lies within EPSILON of it, and otherwise returns it
     * unchanged. For example, 0.9995 becomes 1.0, -0.0004 becomes 0.0 and 0.5 stays as it is.
     */
    public final float snapToUnit(float value) {
        // Se for o valor for menor que o epsilon, arredondar para 0
        if (Math.abs(value) < EPSILON) {
            return 0.0f;
        }
        // Se for próximo a 1, arredondar para 1
        if (Math.abs(value - 1) < EPSILON) {
            return 1.0f;
        }
        // Se for próximo a -1, arredondar para -1
        if (Math.abs(1 + value) < EPSILON) {
            return -1.0f;
        }
        // Caso contrário, retornar o valor original
        return value;
    }

    /**
     * Returns a new snapped copy of the argument. Neither this nor the argument changes, and the
     * receiver's own components are not read.
     */
    public final Vector3 snap(Vector3 vector) {
        return new Vector3(snapToUnit(vector.x()), snapToUnit(vector.y()), snapToUnit(vector.z()));
    }
    /**
     * Writes the snapped components of the argument into this and returns this, so
     * this.snapSelf(v) overwrites this with v's snapped values.
     */
    public final Vector3 snapSelf(Vector3 vector) {
        this.set(snapToUnit(vector.x()), snapToUnit(vector.y()), snapToUnit(vector.z()));
        return this;
    }

    public Vector3 perpendicular() {
        // Returns a vector orthogonal to this by zeroing one component and swapping and negating
        // the other two. The branch keeps whichever of x and z has the larger magnitude, so the
        // result is non-zero for any non-zero input. For example, (1,0,0) gives (0,-1,0), (0,0,1)
        // also gives (0,-1,0), and the zero vector gives zero.
        if (Math.abs(this.z()) < Math.abs(this.x())) return new Vector3(this.y(), -this.x(), 0);
        return new Vector3(0, -this.z(), this.y());
    }

    public static Vector3 cross(Vector3 vec1, Vector3 vec2) {
        // Right-hand cross product into a new vector: (1,0,0)×(0,1,0) gives (0,0,1), and swapping
        // the arguments negates the result.
        return cross(vec1.x(), vec1.y(), vec1.z(), vec2.x(), vec2.y(), vec2.z(), new Vector3());
    }

    public static Vector3 crossVecmath(Vector3f vec1, Vector3f vec2) {
        return new Vector3((vec1.y * vec2.z) - (vec1.z * vec2.y), (vec1.z * vec2.x) - (vec1.x * vec2.z), (vec1.x * vec2.y) - (vec1.y * vec2.x));
    }

    public static Vector3 cross(float vec1x, float vec1y, float vec1z, float vec2x, float vec2y, float vec2z, Vector3 out) {
        // The inputs are plain floats read before the call, so out may be the same object the
        // components came from.
        out.set((vec1y * vec2z) - (vec1z * vec2y), (vec1z * vec2x) - (vec2z * vec1x), (vec1x * vec2y) - (vec1y * vec2x));
        return out;
    }

    public Vector3 cross(float vecx, float vecy, float vecz) {
        return new Vector3((this.y() * vecz) - (this.z() * vecy), (this.z() * vecx) - (this.x() * vecz), (this.x() * vecy) - (this.y() * vecx));
    }
    public Vector3 cross(Vector3 v2) {
        return new Vector3((this.y() * v2.z()) - (this.z() * v2.y()), (this.z() * v2.x()) - (this.x() * v2.z()), (this.x() * v2.y()) - (this.y() * v2.x()));
    }
    public Vector3 cross(com.jme3.math.Vector3f v2) {
        return new Vector3((this.y() * v2.z) - (this.z() * v2.y), (this.z() * v2.x) - (this.x() * v2.z), (this.x() * v2.y) - (this.y() * v2.x));
    }
    public com.jme3.math.Vector3f cross2(com.jme3.math.Vector3f v2) {
        return new com.jme3.math.Vector3f((this.y() * v2.z) - (this.z() * v2.y), (this.z() * v2.x) - (this.x() * v2.z), (this.x() * v2.y) - (this.y() * v2.x));
    }

    public Vector3 crossInto(Vector3 v2, Vector3 out) {
        out.set((this.y() * v2.z()) - (this.z() * v2.y()), (this.z() * v2.x()) - (this.x() * v2.z()), (this.x() * v2.y()) - (this.y() * v2.x()));
        return out;
    }
    public static Vector3 crossInto(Vector3 vec1, Vector3 vec2, Vector3 out) {
        cross(vec1.x(), vec1.y(), vec1.z(), vec2.x(), vec2.y(), vec2.z(), out);
        return out;
    }
    /**
     * Cross product with (unif, unif, unif); for (1,2,3) and unif=1 it gives (-1,2,-1).
     */
    public Vector3 crossWithUniform (float unif) {
        return new Vector3(y() * unif - z() * unif, z() * unif - x() * unif, x() * unif - y() * unif);
    }
    public static Vector3 getZero() {
        // Resets the shared constant before returning it, undoing any change a caller made to its
        // mutable fields. The caller still gets the shared instance, so changing it affects later
        // users until the next get call.
        ZERO.setAll(0);
        return ZERO;
    }
    public static Vector3 getOne() {
        ONE.setAll(1);
        return ONE;
    }
    public static Vector3 getLeft() {
        LEFT.set(-1,0,0);
        return LEFT;
    }
    public static Vector3 getRight() {
        RIGHT.set(1,0,0);
        return RIGHT;
    }
    public static Vector3 getUp () {
        UP.set(0,1,0);
        return UP;
    }
    public static Vector3 getDown() {
        DOWN.set(0,-1,0);
        return DOWN;
    }
    public static Vector3 getForward() {
        FORWARD.set(0,0,1);
        return FORWARD;
    }
    public static Vector3 getBack() {
        BACK.set(0,0,-1);
        return BACK;
    }

    /**
     * Each component is drawn separately from RandomUtils.range with the same bounds.
     */
    public static Vector3  random(float minX, float maxX) {
        Vector3 ret = new Vector3();
        ret.x(RandomUtils.range(minX, maxX));
        ret.y(RandomUtils.range(minX, maxX));
        ret.z(RandomUtils.range(minX, maxX));
        return ret;
    }

    /**
     * Adds vec scaled by scale in place. Example: (1, 1, 1) plus (0, 2, 0) × 0.5 gives (1, 2, 1).
     */
    public Vector3 addScaledSelf (Vector3 vec, float scale) {
        this.x(this.x() + vec.x() * scale);
        this.y(this.y() + vec.y() * scale);
        this.z(this.z() + vec.z() * scale);
        return this;
    }

    /**
     * Same in-place update with loose components: (1,1,1) plus (2,0,0) times 3 gives (7,1,1).
     */
    public Vector3 addScaledSelf (float x, float y, float z, float scale) {
        this.x(this.x() + x * scale);
        this.y(this.y() + y * scale);
        this.z(this.z() + z * scale);
        return this;
    }

    /**
     * New-vector form of addScaledSelf; this is unchanged.
     */
    public Vector3 addScaled(Vector3 vec, float scale) {
        return new Vector3(this.x() + vec.x() * scale, this.y() + vec.y() * scale, this.z() + vec.z() * scale);
    }


    public Vector3 subtract(Vector3 vec) {
        return new Vector3(this.x() - vec.x(), this.y() - vec.y(), this.z() - vec.z());
    }

    public Vector3 subtract(float x, float y, float z) {
        return new Vector3(this.x() - x, this.y() - y, this.z() - z);
    }

    public Vector3 subtract(Vector3f vec) {
        return new Vector3(this.x() - vec.x, this.y() - vec.y, this.z() - vec.z);
    }

    /**
     * out may be this or vec, because the three differences are computed before set writes any of
     * them.
     */
    public Vector3 subtractInto(Vector3 vec, Vector3 out) {
        out.set(this.x() - vec.x(), this.y() - vec.y(), this.z() - vec.z());
        return out;
    }

    public Vector3 subtractInto(float all, Vector3 out) {
        out.set(this.x() - all, this.y() - all, this.z() - all);
        return out;
    }

    public Vector3 subtractScalar(float val) {
        return new Vector3(this.x() - val, this.y() - val, this.z() - val);
    }

    public Vector3 subtractScalar(int val) {
        return new Vector3(this.x() - val, this.y() - val, this.z() - val);
    }

    /**
     * Only x and y change; z is copied.
     */
    public Vector3 subtractXY(Vector2 vec) {
        return new Vector3(this.x() - vec.x, this.y() - vec.y, this.z());
    }

    /**
     * In-place this -= vec*scale: (5,5,5) minus (1,2,0) times 2 gives (3,1,5).
     */
    public Vector3 subtractScaledSelf(Vector3 vec, float scale) {
        this.x(this.x() - vec.x() * scale);
        this.y(this.y() - vec.y() * scale);
        this.z(this.z() - vec.z() * scale);
        return this;
    }

    public Vector3 subtractSelf(Vector3 vec) {
        this.x(this.x() - vec.x());
        this.y(this.y() - vec.y());
        this.z(this.z() - vec.z());
        return this;
    }

    public Vector3 subtractSelf(float all) {
        this.x(this.x() - all);
        this.y(this.y() - all);
        this.z(this.z() - all);
        return this;
    }

    public Vector3 subtractSelf(float vecx, float vecy, float vecz) {
        this.x(this.x() - vecx);
        this.y(this.y() - vecy);
        this.z(this.z() - vecz);
        return this;
    }

    /**
     * Leaves z as it is.
     */
    public Vector3 subtractXYSelf(Vector2 vector2) {
        x(x() - vector2.x);
        y(y() - vector2.y);
        return this;
    }

    /**
     * Applies FloatMath.floor to each component in place and returns nothing.
     */
    public void floorSelf () {
        x(FloatMath.floor(x()));
        y(FloatMath.floor(y()));
        z(FloatMath.floor(z()));
    }

    public Vector3 addSelf(float all) {
        x(x() + all);
        y(y() + all);
        z(z() + all);
        return this;
    }

    public Vector3 addSelf(float vecx, float vecy, float vecz) {
        x(x() + vecx);
        y(y() + vecy);
        z(z() + vecz);
        return this;
    }

    public Vector3 addSelf(Vector3 vec2) {
        x(x() + vec2.x());
        y(y() + vec2.y());
        z(z() + vec2.z());
        return this;
    }

    public Vector3 addSelf(Vector2 vector2) {
        x(x() + vector2.x);
        y(y() + vector2.y);
        return this;
    }

    public Vector3 addSelf(com.jme3.math.Vector3f vec) {
        x(x() + vec.x);
        y(y() + vec.y);
        z(z() + vec.z);
        return this;
    }

    /**
     * Adds the same scalar to every component.
     */
    public Vector3 add(float all) {
        return new Vector3(x() + all, y() + all, z() + all);
    }
    public Vector3 add(int all) {
        return new Vector3(x() + all, y() + all, z() + all);
    }

    public Vector3 add(float vecx, float vecy, float vecz) {
        return new Vector3(x() + vecx, y() + vecy, z() + vecz);
    }

    public Vector3 addInto(float all, Vector3 out) {
        out.set(x() + all, y() + all, z() + all);
        return out;
    }

    public Vector3 add(Vector3 vec2) {
        return new Vector3(x() + vec2.x(), y() + vec2.y(), z() + vec2.z());
    }

    public Vector3 addInto(Vector3 vec2, Vector3 out) {
        out.set(x() + vec2.x(), y() + vec2.y(), z() + vec2.z());
        return out;
    }

    /**
     * Copies z unchanged.
     */
    public Vector3 add(Vector2 vector2) {
        return new Vector3(x() + vector2.x, y() + vector2.y, z());
    }


    /**
     * Rotates in place by passing this as the store of rotateInto.
     */
    public void rotateSelf(float pitch, float yaw, float roll) {
        rotateInto(pitch, yaw, roll, this);
    }

    public Vector3 rotateInto(float pitch, float yaw, float roll, Vector3 store) {
        // Reuses this thread's scratch quaternion, so no allocation happens per call. The angle
        // order and units are those of Quaternion.setEuler.
        Quaternion tmp = threadQuaternion.get();
        tmp.setEuler(pitch, yaw, roll);
        tmp.rotateVector(this, store);
        return store;
    }

    /**
     * Returns a new vector and leaves this unchanged.
     */
    public Vector3 rotate(Quaternion quat) {
        return rotateInto(quat, new Vector3());
    }

    public Vector3 rotateInto(Quaternion quat, Vector3 store) {
        quat.rotateVector(this, store);
        return store;
    }

    public Vector3 rotate(float pitch, float yaw, float roll) {
        return rotateInto(pitch, yaw, roll, new Vector3());
    }

    public void rotateSelf(float pitch, float yaw, float roll, Vector3 pivot) {
        rotateAround(pitch, yaw, roll, pivot, this);
    }

    /**
     * Builds the rotation from Euler angles in the per-thread quaternion, then hands off to the
     * quaternion form.
     */
    public Vector3 rotateAround(float pitch, float yaw, float roll, Vector3 pivot, Vector3 store) {
        Quaternion tmp = threadQuaternion.get();
        tmp.setEuler(pitch, yaw, roll);
        return rotateAround(tmp, pivot, store);
    }

    public Vector3 rotateAround(Quaternion quat, Vector3 pivot, Vector3 store) {
        // Rotates the offset from pivot and then adds pivot back, so a point equal to pivot stays
        // where it is. The offset is passed as three floats, so store may be this.
        quat.rotateVector(x() - pivot.x(), y() - pivot.y(), z() - pivot.z(), store);
        store.x(store.x() + pivot.x());
        store.y(store.y() + pivot.y());
        store.z(store.z() + pivot.z());
        return store;
    }

    /**
     * Index 0, 1 or 2 selects x, y or z. Any other index is ignored without error, whereas
     * getComponent throws for it; case 2 falls through to the default, which only returns.
     */
    public void setComponent(float value, int index) {
        switch (index) {
            case 0:
                this.x(value);
                return;
            case 1:
                this.y(value);
                return;
            case 2:
                this.z(value);
            default:
                return;
        }
    }
    /**
     * Throws IndexOutOfBoundsException for any index other than 0, 1 or 2.
     */
    public float getComponent(int index) {
        switch (index) {
            case 0:
                return  this.x();
            case 1:
                return this.y();
            case 2:
                return  this.z();
            default:
                throw new IndexOutOfBoundsException();
        }
    }

    public static Vector3 copy(Vector3 toCopy) {
        // Null-safe copy: null gives null, anything else gives a clone.
        return (toCopy == null) ? null : toCopy.clone();
    }

    /**
     * Division follows float rules, so a zero divisor gives Infinity or NaN components and no
     * exception.
     */
    public Vector3 divide(float scalar) {
        return new Vector3(this.x() / scalar, this.y() / scalar, this.z() / scalar);
    }

    public Vector3 divide(float scalarX, float scalarY, float scalarZ) {
        return new Vector3(this.x() / scalarX, this.y() / scalarY, this.z() / scalarZ);
    }

    /**
     * With an int scalar the division is still in float, so (1,2,3)/2 gives (0.5,1,1.5), and
     * dividing by 0 gives Infinity, not ArithmeticException.
     */
    public Vector3 divide(int scalar) {
        return new Vector3(this.x() / scalar, this.y() / scalar, this.z() / scalar);
    }

    public Vector3 divide(Vector2 vector) {
        // Divides x and y only; z is copied.
        return new Vector3(this.x() / vector.x, this.y() / vector.y, this.z());
    }

    public Vector3 divide(Vector3 vector) {
        return new Vector3(this.x() / vector.x(), this.y() / vector.y(), this.z() / vector.z());
    }

    public Vector3 divideSelf(float scalar) {
        this.x(this.x() / scalar);
        this.y(this.y() / scalar);
        this.z(this.z() / scalar);
        return this;
    }

    public Vector3 divideSelf(float divisorX, float divisorY, float divisorZ) {
        this.x(this.x() / divisorX);
        this.y(this.y() / divisorY);
        this.z(this.z() / divisorZ);
        return this;
    }

    public Vector3 divideXYSelf(Vector2 divisor) {
        this.x(this.x() / divisor.x);
        this.y(this.y() / divisor.y);
        return this;
    }

    public Vector3 divideSelf(Vector3 divisor) {
        this.x(this.x() / divisor.x());
        this.y(this.y() / divisor.y());
        this.z(this.z() / divisor.z());
        return this;
    }

    public Vector3 negate() {
        // Flips the sign of this in place and returns this, not a new vector.
        scaleSelf(-1);
        return this;
    }

    /**
     * Same as set but returns this for chaining.
     */
    public Vector3 set2(float x, float y, float z) {
        this.x(x);
        this.y(y);
        this.z(z);
        return this;
    }

    public static float angle(Vector3 from, Vector3 to) {
        // The square root of the product of the squared lengths equals |from|·|to|, using one
        // square root instead of two.
        float normal = MathUtils.sqrt(from.lengthSquared() * to.lengthSquared());
        // If either vector has (near) zero length the angle is undefined, and 0 is returned
        // instead.
        if (normal < 1E-15f) return 0;
        float cos = dot(from, to) / normal;
        // Math.acos returns NaN for arguments outside -1 to 1, which float rounding of cos can
        // produce, so this line passes cos through MathUtils.clamp with those bounds.
        cos = MathUtils.clamp(cos, -1, 1);
        final float angle = (float) Math.acos(cos);
        // The result is in degrees. For example, (1,0,0) and (0,1,0) give cos 0 and acos π/2, so
        // 90.
        return angle * FastMath.RAD_TO_DEG;
    }

    public static float signedAngle(Vector3 from, Vector3 to, Vector3 up) {
        float unsignedAngle = angle(from, to);

        // Computes from × to inline; its direction shows which way from turns to reach to.
        float crossX = from.y() * to.z() - from.z() * to.y();
        float crossY = from.z() * to.x() - from.x() * to.z();
        float crossZ = from.x() * to.y() - from.y() * to.x();

        // The sign depends on whether the cross product points along up, and a zero dot, as for
        // parallel vectors, counts as positive. For example, from (1,0,0), to (0,1,0) and up
        // (0,0,1) give cross (0,0,1), sign +1 and result 90; with up (0,0,-1) the result is -90.
        float sign = up.x() * crossX + up.y() * crossY + up.z() * crossZ >= 0 ? 1.0f : -1.0f;
        return unsignedAngle * sign;
    }

    /**
     * Allocating wrapper; currentVelocity is still updated in place.
     */
    public static Vector3 smoothDamp(Vector3 current, Vector3 target, Vector3 currentVelocity, float smoothTime, float maxSpeed, float deltaTime) {
        return smoothDampInto(current, target, currentVelocity, smoothTime, maxSpeed, deltaTime, new Vector3());
    }
    public static Vector3 smoothDampInto(Vector3 current, Vector3 target, Vector3 currentVelocity, float smoothTime, float maxSpeed, float deltaTime, Vector3 result) {
        // The floor of 0.0001 keeps omega = 2/smoothTime finite when smoothTime is 0 or negative.
        smoothTime = MathUtils.max(0.0001f, smoothTime);
        float omega = 2f / smoothTime;
        float x = omega * deltaTime;
        // Polynomial approximation of e^(-x) used as the decay factor. For example, smoothTime 0.5
        // gives omega 4, and with deltaTime 0.1, x is 0.4 and exp is 1/(1+0.4+0.0768+0.01504) ≈
        // 0.670.
        float exp = 1 / (1 + x + 0.48f * x * x + 0.235f * x * x * x);

        // Largest distance the output may lag behind the target, maxSpeed*smoothTime; longer
        // offsets are shortened below.
        float maxChange = maxSpeed * smoothTime;

        float deltaX = current.x() - target.x();
        float deltaY = current.y() - target.y();
        float deltaZ = current.z() - target.z();

        float lengthSqr = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
        // Comparing squared lengths skips a square root unless clamping is needed. A clamped
        // offset keeps its direction and gets length maxChange, so offset (10,0,0) with maxChange
        // 2 becomes (2,0,0).
        if (lengthSqr > maxChange * maxChange) {
            float length = MathUtils.sqrt(lengthSqr);
            deltaX = deltaX / length * maxChange;
            deltaY = deltaY / length * maxChange;
            deltaZ = deltaZ / length * maxChange;
        }

        // The clamped target stays in locals; the caller's target is left as given.
        float clampedX = current.x() - deltaX;
        float clampedY = current.y() - deltaY;
        float clampedZ = current.z() - deltaZ;

        // The step for this frame, made from the current velocity plus the spring pull
        // omega*delta.
        float tempX = (currentVelocity.x() + omega * deltaX) * deltaTime;
        float tempY = (currentVelocity.y() + omega * deltaY) * deltaTime;
        float tempZ = (currentVelocity.z() + omega * deltaZ) * deltaTime;

        // currentVelocity is an in/out argument whose new value is written here, so the same
        // instance must be passed in on the next frame.
        currentVelocity.set((currentVelocity.x() - omega * tempX) * exp, (currentVelocity.y() - omega * tempY) * exp, (currentVelocity.z() - omega * tempZ) * exp);

        float resultX = clampedX + (deltaX + tempX) * exp;
        float resultY = clampedY + (deltaY + tempY) * exp;
        float resultZ = clampedZ + (deltaZ + tempZ) * exp;

        // Direction from the start toward the target, compared below with where the result ended
        // up.
        float deltaOriginalX = target.x() - current.x();
        float deltaOriginalY = target.y() - current.y();
        float deltaOriginalZ = target.z() - current.z();

        float deltaOutputX = resultX - target.x();
        float deltaOutputY = resultY - target.y();
        float deltaOutputZ = resultZ - target.z();

        float dot = deltaOriginalX * deltaOutputX + deltaOriginalY * deltaOutputY + deltaOriginalZ * deltaOutputZ;
        // A positive dot means the result went past the target as seen from the start. It is then
        // snapped onto the target, and the velocity becomes zero because result minus target is 0
        // on every axis.
        if (dot > 0) {
            resultX = target.x();
            resultY = target.y();
            resultZ = target.z();

            currentVelocity.set((resultX - target.x()) / deltaTime,
                    (resultY - target.y()) / deltaTime,
                    (resultZ - target.z()) / deltaTime);
        }


        // Written last, so result may be the same object as current or target, since both are only
        // read before this point.
        result.set(resultX, resultY, resultZ);

        return result;
    }

    /**
     * Computes r = input − 2(normal·input)·normal, which mirrors input across the plane with that
     * normal when normal has unit length.
     */
    public static Vector3 reflect(Vector3 input, Vector3 normal) {
        return reflectInto(input, normal, new Vector3());
    }
    public static Vector3 reflectInto(Vector3 input, Vector3 normal, Vector3 output) {
        float dotProduct = dot(normal, input);
        // For example, input (1,-1,0) and normal (0,1,0) give dot -1, scaled to 2, and output
        // (1,1,0).
        dotProduct *= -2.0f;
        output.set(
                normal.x() * dotProduct + input.x(),
                normal.y() * dotProduct + input.y(),
                dotProduct * normal.z() + input.z()
        );
        return output;
    }

    public static Vector3 triangleNormal(float va1x, float va1y, float va1z,
                                         float va2x, float va2y, float va2z,
                                         float va3x, float va3y, float va3z, Vector3 out) {
        // Takes the right-hand cross product of the edges v1→v2 and v1→v3, then normalizes it. For
        // example, (0,0,0), (1,0,0), (0,1,0) gives (0,0,1), and reversing the vertex order flips
        // the sign.
        cross(va2x - va1x, va2y - va1y, va2z - va1z, va3x - va1x, va3y - va1y, va3z - va1z, out);
        // If the cross product's squared length is below EPSILON, as for a tiny or collinear
        // triangle, normalize only snaps it and does not rescale it, so collinear vertices give
        // (0,0,0).
        out.normalize();
        return out;
    }

    public static Vector3 triangleNormal(Vector3 va1, Vector3 va2, Vector3 va3) {
        // Same computation as the float overload, written into a new vector.
        Vector3 normal = cross(va2.x() - va1.x(), va2.y() - va1.y(), va2.z() - va1.z(), va3.x() - va1.x(), va3.y() - va1.y(), va3.z() - va1.z(), new Vector3());
        normal.normalize();
        return normal;
    }

    public static Vector3 triangleNormalInto(Vector3 va1, Vector3 va2, Vector3 va3, Vector3 out) {
        cross(va2.x() - va1.x(), va2.y() - va1.y(), va2.z() - va1.z(), va3.x() - va1.x(), va3.y() - va1.y(), va3.z() - va1.z(), out);
        out.normalize();
        return out;
    }

    public static Vector3 triangleNormal(Vector3f va1, Vector3f va2, Vector3f va3) {
        Vector3 normal = cross(va2.x - va1.x, va2.y - va1.y, va2.z - va1.z, va3.x - va1.x, va3.y - va1.y, va3.z - va1.z, new Vector3());
        normal.normalize();
        return normal;
    }

    public static Vector3 triangleNormal2(com.jme3.math.Vector3f va1, com.jme3.math.Vector3f va2, com.jme3.math.Vector3f va3) {
        Vector3 normal = cross(va2.x - va1.x, va2.y - va1.y, va2.z - va1.z, va3.x - va1.x, va3.y - va1.y, va3.z - va1.z, new Vector3());
        normal.normalize();
        return normal;
    }

    public static Vector3 triangleNormalInto(com.jme3.math.Vector3f va1, com.jme3.math.Vector3f va2, com.jme3.math.Vector3f va3, Vector3 out) {
        cross(va2.x - va1.x, va2.y - va1.y, va2.z - va1.z, va3.x - va1.x, va3.y - va1.y, va3.z - va1.z, out);
        out.normalize();
        return out;
    }

    /**
     * Divides by the component sum so the components add up to 1: (1,1,2) becomes (0.25,0.25,0.5).
     * A zero sum gives Infinity or NaN by float division, and a negative sum flips the signs.
     */
    public void normalizeSum() {
        float x = x(), y = y(), z = z();
        float sum = x + y + z;
        this.set(x / sum, y / sum, z / sum);
    }

    /**
     * Changes this in every branch and returns this, because snapSelf copies the snapped values of
     * its argument into this. For example, (3,4,0) has squared length 25 and inverse root 0.2,
     * giving (0.6,0.8,0).
     */
    public Vector3 normalize() {
        float vec3lengthSquared = x() * x() + y() * y() + z() * z();

        // A vector already of unit length within EPSILON is only snapped, not rescaled, which
        // saves a square root.
        if(Math.abs(vec3lengthSquared - 1.0f) < EPSILON) {
            return this.snapSelf(this);
        } else if (vec3lengthSquared < EPSILON) {
            return this.snapSelf(this.clone());
        } else {
            float vec3inverseSqrt = 1.0f / (float) Math.sqrt(vec3lengthSquared);
            return this.snapSelf(new Vector3(x() * vec3inverseSqrt , y() * vec3inverseSqrt, z() * vec3inverseSqrt));
        }
    }

    /**
     * Same three cases as normalize, but snap returns a new vector, so this is left unchanged.
     */
    public Vector3 normalizeClamped() {
        float vec3lengthSquared = x() * x() + y() * y() + z() * z();

        if(Math.abs(vec3lengthSquared - 1.0f) < EPSILON) {
            return this.snap(this);
        } else if (vec3lengthSquared < EPSILON) {
            return this.snap(this.clone());
        } else {
            float vec3inverseSqrt = 1.0f / (float) Math.sqrt(vec3lengthSquared);
            return this.snap(new Vector3(x() * vec3inverseSqrt , y() * vec3inverseSqrt, z() * vec3inverseSqrt));
        }
    }

    @Override
    public String toString() {
        // Uses Java's default float text, so (1,2.5,3) prints as "( 1.0 , 2.5 , 3.0 )".
        return ( "( " + this.x() + " , " + this.y() + " , " + this.z() + " )");
    }

    public String formatString(int f) {
        // f is the number of decimal places, and Locale.US fixes the decimal point. With f=2,
        // (1,2.5,3) gives "( 1.00, 2.50, 3.00 )".
        return ( "( " + String.format(Locale.US, "%." + f + "f", this.x()) + ", " + String.format(Locale.US,"%." + f + "f",this.y()) + ", " + String.format(Locale.US,"%." + f + "f",this.z()) + " )");
    }

    public String toJson() {
        // Serialized by the shared JsonHelper instance, whose format fromJson reads back.
        return JsonHelper.getInstance().toJson(this);
    }

    /**
     * If the parser throws JsonSyntaxException (malformed JSON), the trace is printed and null is
     * returned, so callers must handle null.
     */
    public static Vector3 fromJson(String json) {
        try {
            return JsonHelper.getInstance().fromJson(json, Vector3.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Returns the largest component in x and its axis index in y
    public static Vector2 toMajorAxis(Vector3 vec) {
        final Vector2 majorAxis = new Vector2();
        // Ties go to the lower axis because x is tested first: (2,5,5) gives (5,1) and (3,3,3)
        // gives (3,0). The comparisons are signed, so (-1,-5,-3) gives (-1,0).
        if (vec.x() >= vec.y() && vec.x() >= vec.z()) {
            majorAxis.x = vec.x();
            majorAxis.y = 0;
        }
        else if (vec.y() >= vec.x() && vec.y() >= vec.z()) {
            majorAxis.x = vec.y();
            majorAxis.y = 1;
        }
        else if (vec.z() >= vec.x() && vec.z() >= vec.y()) {
            majorAxis.x = vec.z();
            majorAxis.y = 2;
        }
        else {
            majorAxis.x = 1;
        }

        return majorAxis;
    }

    public JAVARuntime.Vector3 getRuntimeVector() {
        // Created on the first call and reused afterwards; clone does not copy it.
        if(runtimeCache == null) {
            this.runtimeCache = new JAVARuntime.Vector3(this);
        }
        return this.runtimeCache;
    }

    /**
     * Replaces the cached wrapper; passing null makes the next getRuntimeVector build a new one.
     */
    public void setRuntimeVector(JAVARuntime.Vector3 runtimeCache) {
        this.runtimeCache = runtimeCache;
    }
}
