package task;

/**
 * Work handed to the TaskDispatcher.
 */
public interface Task {
    void run();
}
