package engine;

import android.content.Context;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Settings.Physics.Layers;

import input.InputSystem;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The engine: its layers, its input system and the queue of tasks it runs on its own thread.
 */
public class TaskQueue {
    public static final InputSystem inputSystem = new InputSystem();
    private static final Queue<JAVARuntime.Runnable> tasks = new ConcurrentLinkedQueue<>();
    private static TaskQueue instance;

    private final Layers layers = new Layers();

    public static synchronized TaskQueue getInstance(Context context) {
        if (instance == null) instance = new TaskQueue();
        return instance;
    }

    public Layers getLayers() {
        return layers;
    }

    /**
     * Queues the task; it runs when the engine next runs its queue.
     */
    public static void post(JAVARuntime.Runnable task) {
        tasks.add(task);
    }

    /**
     * Runs the queued tasks in the order they were posted, with those they post in turn.
     */
    public static void runTasks() {
        JAVARuntime.Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }
}
