/*
 * An eagerly created singleton around one single-thread executor, so tasks run one after another
 * in the order handed in. A later task starts only after the earlier ones finish, and the tests
 * use this as a barrier.
 */
package com.evdatia.utility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background tasks one at a time, in the order they were handed in.
 */
public class TaskRunner {
    private static final TaskRunner instance = new TaskRunner();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskRunner getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
