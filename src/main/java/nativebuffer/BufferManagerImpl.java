/*
 * Deletes each tracked buffer handle at most once, whether through unregister, stop or the
 * collector thread. The collector thread blocks on the static reference queue shared by every
 * NativeBufferRef, and waits on this monitor while paused. prepare must run before init, since
 * init starts the thread prepare made.
 */
package nativebuffer;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Deletes a buffer when its owner is unregistered, and, on a thread of its own while started,
 * when its owner is collected.
 */
public class BufferManagerImpl implements BufferManager {
    public final BufferCallback callback;
    public final Set<NativeBufferRef> buffers = ConcurrentHashMap.newKeySet();
    public Thread collector;
    public boolean paused;

    public BufferManagerImpl(BufferCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void prepare() {
        // The collector is a daemon, so a collector still blocked on the queue does not keep the
        // JVM running.
        collector = new Thread(this::collect, "native-buffer-collector");
        collector.setDaemon(true);
    }

    @Override
    public synchronized void init() {
        // Only a thread in the NEW state is started, so repeated init calls do nothing more.
        if (collector.getState() == Thread.State.NEW) collector.start();
    }

    @Override
    public synchronized void start() {
        paused = false;
        notifyAll();
    }

    @Override
    public synchronized void pause() {
        paused = true;
    }

    @Override
    public synchronized void stop() {
        collector.interrupt();
        for (NativeBufferRef ref : buffers) delete(ref);
        // A finished thread cannot be restarted, so a new, unstarted collector is made for the
        // next init.
        prepare();
    }

    @Override
    public void register(NativeBufferRef ref) {
        buffers.add(ref);
    }

    @Override
    public void unregister(Object owner) {
        for (NativeBufferRef ref : buffers) {
            if (ref.get() == owner) delete(ref);
        }
    }

    private void delete(NativeBufferRef ref) {
        // Only the caller whose remove succeeds reaches the callback, so concurrent deletes of one
        // ref free its handle once.
        if (buffers.remove(ref)) callback.deleteBuffer(ref.handle);
    }

    private void collect() {
        try {
            while (true) {
                synchronized (this) {
                    while (paused) wait();
                }
                NativeBufferRef ref = (NativeBufferRef) NativeBufferRef.collected.remove();
                delete(ref);
            }
        } catch (InterruptedException e) {
            // stop ends the collector
        }
    }
}
