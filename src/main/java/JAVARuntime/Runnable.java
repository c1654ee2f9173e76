package JAVARuntime;

/**
 * A task for the engine's queue.
 */
public interface Runnable {
    void run();
}
