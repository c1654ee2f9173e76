/*
 * Wraps a FloatBuffer and reads single floats from it by absolute index.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Native.Base;

import java.nio.FloatBuffer;

/**
 * Float buffer shared with native code.
 */
public class NativeFloatBuffer {
    public final FloatBuffer buffer;

    public NativeFloatBuffer(FloatBuffer buffer) {
        this.buffer = buffer;
    }

    public float get(int index) {
        // An absolute get leaves the buffer's position unchanged, and it throws
        // IndexOutOfBoundsException unless 0 <= index < limit.
        return buffer.get(index);
    }
}
