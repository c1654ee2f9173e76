package nativebuffer;

/**
 * Tracks native buffers and deletes each one through its callback when its owner is
 * unregistered or collected.
 */
public interface BufferManager {
    interface BufferCallback {
        void deleteBuffer(long handle);
    }

    /**
     * Readies the manager; nothing is collected until init.
     */
    void prepare();

    /**
     * Begins deleting the buffers of collected owners.
     */
    void init();

    void start();

    void pause();

    /**
     * Ends collecting and deletes every buffer still tracked.
     */
    void stop();

    void register(NativeBufferRef ref);

    void unregister(Object owner);
}
