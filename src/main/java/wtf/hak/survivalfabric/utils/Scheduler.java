package wtf.hak.survivalfabric.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class Scheduler {
    private static Scheduler INSTANCE;
    /**
     * Keyed by the Runnable, so rescheduling the same instance replaces its pending delay.
     */
    private final Map<Runnable, Long> tasks;

    public Scheduler() {
        this.tasks = new ConcurrentHashMap<>();

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The concurrent map allows removal during this loop; tasks added meanwhile may run
            // this tick or next.
            for (Runnable task : tasks.keySet()) {
                long delay = tasks.get(task);
                // Run the task if delay is zero or negative. It is removed first, so a task that
                // schedules itself again while running keeps its new entry.
                if (delay <= 0) {
                    tasks.remove(task);
                    task.run();
                } else {
                    // One step per tick: delay 2 runs at the end of the third tick.
                    tasks.put(task, delay - 1);
                }
            }
        });
    }

    public void scheduleTask(Runnable task) {
        scheduleTask(task, 0);
    }

    public void scheduleTask(Runnable task, long delay) {
        tasks.put(task, delay);
    }

    public static Scheduler get() {
        return INSTANCE;
    }

    public static Scheduler initialize() {
        INSTANCE = new Scheduler();
        return INSTANCE;
    }
}
