package dispatch;

import engine.TaskQueue;

import task.Task;

public class TaskDispatcher {

    /**
     * Queues the task on the engine's queue; it runs when the engine runs its queue.
     */
    public static void dispatch(Task task) {
        TaskQueue.post(task::run);
    }
}
