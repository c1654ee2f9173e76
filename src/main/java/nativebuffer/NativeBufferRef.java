package nativebuffer;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A native buffer's handle and a weak reference to its owner; once the owner is collected the
 * reference lands in collected.
 */
public class NativeBufferRef extends WeakReference<Object> {
    public static final ReferenceQueue<Object> collected = new ReferenceQueue<>();

    public final long handle;

    public NativeBufferRef(Object owner, long handle) {
        super(owner, collected);
        this.handle = handle;
    }
}
