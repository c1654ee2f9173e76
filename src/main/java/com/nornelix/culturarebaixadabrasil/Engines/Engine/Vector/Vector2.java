/*
 * Implements a 2D float vector whose x and y are marked @Expose for Gson. The arithmetic comes in
 * three families. In-place methods (add, subtract, multiply, divide, normalize, rotate and others)
 * change this and return it for chaining. plus, minus, times, dividedBy and normalized allocate a
 * new Vector2 and leave this unchanged. The *Into methods write into a caller-supplied out. Static
 * helpers work on raw floats, JSON goes through the shared Gson of BaseTexture.jsonHelper, and
 * getNativeVector lazily caches a JAVARuntime wrapper.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector;

import vectorcore.VectorChecks;

import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.Locale;

import javax.vecmath.Vector2f;

import mathutils.MathUtils;
import textures.BaseTexture;
import com.google.gson.annotations.Expose;

public class Vector2 implements Serializable {

    @Expose
    public float x = 0;
    @Expose
    public float y = 0;

    /**
     * Created lazily by getNativeVector; neither clone nor the copy constructor carries it over.
     */
    public JAVARuntime.Vector2 nativeVector;

    /**
     * A single public static instance shared by every caller; getZeroScratch zeroes it on each
     * call.
     */
    public static Vector2 scratch = new Vector2();

    public Vector2() {
    }

    public Vector2(float v) {
        x = y = v;
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 p) {
        x = p.getX();
        y = p.getY();
    }

    /**
     * Math.pow works in double, and the square root is cast back to float.
     */
    public float distanceTo(float otherX, float otherY) {
        return (float) Math.sqrt(Math.pow(x - otherX, 2) + Math.pow(y - otherY, 2));
    }

    @Override
    public Vector2 clone() {
        return new Vector2(x, y);
    }

    public float getY() {
        return y;
    }

    public float getX() {
        return x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public Vector2 subtract(Vector2 other) {
        this.x -= other.getX();
        this.y -= other.getY();
        return this;
    }

    public boolean hasLength(float desiredLength) {
        return VectorChecks.hasLength(this, desiredLength);
    }

    /**
     * Uses only the x and y of the Vector3; its z is ignored.
     */
    public Vector2 subtract(Vector3 other) {
        this.x -= other.getX();
        this.y -= other.getY();
        return this;
    }

    public Vector2 subtract(float x, float y) {
        this.x -= x;
        this.y -= y;
        return this;
    }

    public float distanceTo(Vector2 other) {
        return (float) Math.sqrt(Math.pow(x - other.getX(), 2) + Math.pow(y - other.getY(), 2));
    }

    public Vector2 subtract(float value) {
        this.x -= value;
        this.y -= value;
        return this;
    }

    public boolean equalsVector(Vector2 other) {
        return VectorChecks.equalsVector(this, other);
    }

    public Vector2 add(Vector2 other) {
        this.x += other.getX();
        this.y += other.getY();
        return this;
    }

    public boolean equalsCoords(Vector3 other) {
        return VectorChecks.equalsCoords(this, other);
    }

    public Vector2 add(Vector3 other) {
        this.x += other.getX();
        this.y += other.getY();
        return this;
    }

    /**
     * Index 0 gives x and 1 gives y; any other index throws IndexOutOfBoundsException.
     */
    public float getComponent(int index) {
        switch (index) {
            case 0:
                return getX();
            case 1:
                return getY();
            default:
                throw new IndexOutOfBoundsException();
        }
    }

    /**
     * A maxLength of 0 skips the update entirely; otherwise each component is passed through
     * MathUtils.moveTowards with its own target and maxLength as the rate.
     */
    public void clampRange(float minX,float minY,float maxLength){
        if (maxLength != 0) {
            x = MathUtils.moveTowards(x, minX, maxLength);
            y = MathUtils.moveTowards(y, minY, maxLength);
        }
    }

    public void set(float v) {
        x = y = v;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 add(float value) {
        this.x += value;
        this.y += value;
        return this;
    }

    public Vector2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public Vector2 addScaled(Vector2 other, float scale) {
        this.x += other.x * scale;
        this.y += other.y * scale;
        return this;
    }

    public float length() {
        return MathUtils.sqrt((x * x) + (y * y));
    }

    public void setFromVecmath(Vector2f v) {
        x = v.x;
        y = v.y;
    }

    public boolean equalsComponents(float x,float y){
        return VectorChecks.equalsComponents(this, x,y);
    }

    /**
     * Indices other than 0 and 1 are silently ignored, unlike getComponent, which throws.
     */
    public void setComponent(float value, int coordinate) {
        switch (coordinate) {
            case 0:
                setX(value);
                break;
            case 1:
                setY(value);
                break;
            default:
                break;
        }
    }

    public float magnitude() {
        return MathUtils.sqrt((x * x) + (y * y));
    }

    public float dot(float otherX, float otherY) {
        return x * otherX + y * otherY;
    }

    /**
     * Both components move toward the same scalar t.
     */
    public void moveToward(float t, float rate) {
        x = MathUtils.moveTowards(x, t, rate);
        y = MathUtils.moveTowards(y, t, rate);
    }

    /**
     * A null target or a rate of 0 leaves the vector unchanged.
     */
    public void moveToward(Vector2 target, float rate) {
        if (target != null && rate != 0) {
            x = MathUtils.moveTowards(x, target.getX(), rate);
            y = MathUtils.moveTowards(y, target.getY(), rate);
        }
    }

    public void clamp(float min, float max) {
        x = MathUtils.clamp(x, min, max);
        y = MathUtils.clamp(y, min, max);
    }

    /**
     * Translates so the pivot is at the origin, rotates, then translates back. With cos=0 and
     * sin=1, the point (2,1) about (1,1) becomes offset (1,0), then (0,1), and ends at (1,2).
     */
    public void rotateAround(Vector2 vector, float degree) {
        float cosTheta = MathUtils.cos(degree);
        float sinTheta = MathUtils.sin(degree);
        float centerX = vector.getX();
        float centerY = vector.getY();
        float newX = (x - centerX);
        float newY = (y - centerY);
        float newRotatedX = (newX * cosTheta) - (newY * sinTheta);
        float newRotatedY = (newX * sinTheta) + (newY * cosTheta);
        set(newRotatedX + centerX, newRotatedY + centerY);
    }


    /**
     * Rotates about the origin; the angle goes straight to MathUtils.cos/sin.
     */
    public void rotate(float degrees) {
        float cosTheta = MathUtils.cos(degrees);
        float sinTheta = MathUtils.sin(degrees);
        float newX = (x * cosTheta) - (y * sinTheta);
        float newY = (x * sinTheta) + (y * cosTheta);
        this.set(newX, newY);
    }


    /**
     * jME's Vector2f.cross returns a Vector3f whose x and y are 0 and whose z is x*other.y -
     * y*other.x: for example, (1,0) with (0,1) gives z=1.
     */
    public Vector3 cross3(Vector2 other) {
        com.jme3.math.Vector2f vec1 = new com.jme3.math.Vector2f(x, y);
        com.jme3.math.Vector2f vec2 = new com.jme3.math.Vector2f(other.x, other.y);
        com.jme3.math.Vector3f result = vec1.cross(vec2);
        return new Vector3(result);
    }

    public Vector3 cross4(float otherX, float otherY) {
        com.jme3.math.Vector2f vec1 = new com.jme3.math.Vector2f(x, y);
        com.jme3.math.Vector2f vec2 = new com.jme3.math.Vector2f(otherX, otherY);
        com.jme3.math.Vector3f result = vec1.cross(vec2);
        return new Vector3(result);
    }

    public void moveToward(float tX, float tY, float rate) {
        x = MathUtils.moveTowards(x, tX, rate);
        y = MathUtils.moveTowards(y, tY, rate);
    }

    /**
     * maxLength is passed as the lerp factor of MathUtils.lerp, moving each component toward
     * minX/minY.
     */
    public void clampTo(float minX,float minY, float maxLength){
        x = MathUtils.lerp(x,minX, maxLength);
        y = MathUtils.lerp(y,minY,maxLength);
    }

    public void clampTo(Vector2 min, float maxLength){
        x = MathUtils.lerp(x,min.getX(), maxLength);
        y = MathUtils.lerp(y,min.getY(),maxLength);
    }

    /**
     * Locale.US keeps '.' as the decimal separator whatever the default locale is.
     */
    public String formatString(int accuracy) {
        return "(" + String.format(Locale.US, "%." + accuracy + "f", x) + ", " +
                String.format(Locale.US, "%." + accuracy + "f", y) + ")";
    }

    /**
     * Multiplies componentwise by the Vector3's x and y only and returns a new vector.
     */
    public Vector2 times(Vector3 value){
        return new Vector2(x * value.getX(), y * value.getY());
    }

    public Vector2 times(float value){
        return new Vector2(x * value, y * value);
    }

    public Vector2 times(Vector2 value){
        return new Vector2(x * value.getX(), y * value.getY());
    }

    public Vector2 times(float a,float b){
        return new Vector2(x * a, y * b);
    }

    /**
     * Both products are computed before out.set, so out may be this.
     */
    public Vector2 multiplyInto(float value,Vector2 out){
        out.set(x * value, y * value);
        return out;
    }

    public Vector2 multiplyInto(Vector3 value, Vector2 out){
        out.set(x * value.getX(), y * value.getY());
        return out;
    }

    public Vector2 multiply(Vector2 value){
        this.x *= value.getX();
        this.y *= value.getY();
        return this;
    }

    public Vector2 multiply(float value){
        this.x *= value;
        this.y *= value;
        return this;
    }

    public Vector2 multiply(float a,float b){
        this.x *= a;
        this.y *= b;
        return this;
    }

    public Vector2 multiply(Vector3 value){
        this.x *= value.getX();
        this.y *= value.getY();
        return this;
    }

    /**
     * There is no zero check, so a zero divisor component gives Infinity or NaN by float rules.
     */
    public Vector2 divide(Vector2 value){
        this.x /= value.getX();
        this.y /= value.getY();
        return this;
    }

    public Vector2 divide(float value){
        this.x /= value;
        this.y /= value;
        return this;
    }

    public Vector2 divide(float a,float b){
        this.x /= a;
        this.y /= b;
        return this;
    }

    public Vector2 divide(Vector3 value){
        this.x /= value.getX();
        this.y /= value.getY();
        return this;
    }

    public Vector2 dividedBy(Vector2 value){
        return new Vector2(x / value.getX(), y / value.getY());
    }

    public Vector2 dividedBy(float value){
        return new Vector2(x / value, y / value);
    }

    /**
     * The int is promoted to float, so (3,1) divided by 2 gives (1.5,0.5).
     */
    public Vector2 dividedBy(int value){
        return new Vector2(x / value, y / value);
    }

    public Vector2 dividedBy(float a,float b){
        return new Vector2(x / a, y / b);
    }

    public Vector2 dividedBy(Vector3 value){
        return new Vector2(x / value.getX(), y / value.getY());
    }

    public Vector2 plus(Vector2 value){
        return new Vector2(x + value.getX(), y + value.getY());
    }

    public Vector2 plus(int value){
        return new Vector2(x + value, y + value);
    }

    public Vector2 plus(float value){
        return new Vector2(x + value, y + value);
    }

    public Vector2 plus(float a,float b){
        return new Vector2(x + a, y + b);
    }

    public Vector2 plus(Vector3 value){
        return new Vector2(x + value.getX(), y + value.getY());
    }

    /**
     * Sums are computed before out.set, so out may be this.
     */
    public Vector2 plusInto(Vector2 value, Vector2 out){
        out.set(x + value.getX(), y + value.getY());
        return out;
    }

    public Vector2 plusInto(float value, Vector2 out){
        out.set(x + value, y + value);
        return out;
    }

    public Vector2 plusInto(float a,float b, Vector2 out){
        out.set(x + a, y + b);
        return out;
    }

    public Vector2 minus(int value) {
        return new Vector2(x - value, y - value);
    }

    public Vector2 minus(float value) {
        return new Vector2(x - value, y - value);
    }

    public Vector2 minus(Vector2 value) {
        return new Vector2(x - value.getX(), y - value.getY());
    }

    public Vector2 minus(float a, float b) {
        return new Vector2(x - a, y - b);
    }

    public Vector2 minus(Vector3 value) {
        return new Vector2(x - value.getX(), y - value.getY());
    }

    public Vector2 minusInto(Vector2 value, Vector2 out) {
        out.set(x - value.getX(), y - value.getY());
        return out;
    }

    public Vector2 minusInto(float value, Vector2 out) {
        out.set(x - value, y - value);
        return out;
    }

    public Vector2 minusInto(float a, float b, Vector2 out) {
        out.set(x - a, y - b);
        return out;
    }


    public void set(Vector2 value){
        x = value.x;
        y = value.y;
    }

    /**
     * A zero-length vector becomes (0,0) instead of NaN; (3,4) has length 5 and becomes (0.6,0.8).
     */
    public Vector2 normalize() {
        float length = length();
        if (length > 0) {
            x /= length;
            y /= length;
        } else {
            x = 0;
            y = 0;
        }
        return this;
    }

    public Vector2 normalized() {
        float length = length();
        if (length > 0) {
            return new Vector2(x / length, y / length);
        } else {
            return new Vector2();
        }
    }

    public float dot(Vector2 a){
        return x * a.x + y * a.y;
    }

    /**
     * Equals the dot product with (value, value), that is (x+y)*value: for example, (2,3) with 2
     * gives 10.
     */
    public float dotScalar(float value) {
        return x * value + y * value;
    }

    /**
     * Skips the square root, which is enough for comparing distances.
     */
    public float squaredDistanceTo(Vector2 other) {
        return (float) (Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2));
    }


    public void setNativeVector(JAVARuntime.Vector2 nativeVector) {
        this.nativeVector = nativeVector;
    }

    /**
     * A null target leaves the vector unchanged.
     */
    public void lerp(Vector2 target, float rate) {
        if (target != null) {
            x = MathUtils.lerp(x,target.getX(),rate);
            y = MathUtils.lerp(y,target.getY(),rate);
        }

    }

    /**
     * There is no null check here: target.getX() is called directly.
     */
    public void lerpTowards(Vector2 target, float rate) {
        x = MathUtils.moveTowards(x, target.getX(),rate);
        y = MathUtils.moveTowards(y, target.getY(),rate);
    }


    /**
     * Built from this vector on first use, then cached.
     */
    public JAVARuntime.Vector2 getNativeVector() {
        if (nativeVector == null)
            nativeVector = new JAVARuntime.Vector2(this);
        return nativeVector;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }

    public String toJson() {
        return BaseTexture.jsonHelper.getGson().toJson(this);
    }

    public float squaredLength() {
        return (x * x) + (y * y);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    public static float squaredDistance(float x1, float y1, float x2, float y2) {
        return (float) (Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    public static String formatPair(float a, float b, int accuracy) {
        return String.format(Locale.US, "%." + accuracy + "f", a) + ", " + String.format(Locale.US, "%." + accuracy + "f", b);
    }

    /**
     * On a JsonSyntaxException (malformed JSON) the stack trace is printed and null is returned,
     * so callers must handle null.
     */
    public static Vector2 fromJson(String json) {
        try {
            // Only JsonSyntaxException is caught; any other exception from Gson propagates to the
            // caller.
            return BaseTexture.jsonHelper.getGson().fromJson(json, Vector2.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static float length(float x1, float y1) {
        return MathUtils.sqrt(x1 * x1 + y1 * y1);
    }

    /**
     * The sum is cast to float before the square root, so the result has only float precision even
     * though it is returned as a double.
     */
    public static double length(double x, double y) {
        return Math.sqrt((float) (x * x + y * y));
    }

    public static float squaredLength(float otherX, float otherY) {
        return (otherX * otherX) + (otherY * otherY);
    }

    // Returns the shared instance, reset to zero on every call.
    public static Vector2 getZeroScratch() {
        // Any earlier caller still holding this instance sees it reset as well.
        scratch.setX(0);
        scratch.setY(0);
        return scratch;
    }

    /**
     * A null argument returns null; otherwise clone yields a new vector with the same x and y and
     * no native wrapper.
     */
    public static Vector2 copy(Vector2 from) {
        if (from != null) {
            return from.clone();
        }
        return null;
    }

    public static float dot(float x1, float y1, float x2, float y2) {
        return x1 * x2 + y1 * y2;
    }
}
