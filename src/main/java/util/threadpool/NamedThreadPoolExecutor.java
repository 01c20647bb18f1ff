package util.threadpool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Wraps every task so a thread outside the listed prefixes takes the task's name while running it.
 */
public class NamedThreadPoolExecutor extends ThreadPoolExecutor {

    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                   ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    public void execute(Runnable command) {
        // A null command is dropped silently instead of throwing NullPointerException.
        if (command != null) {
            // The name is taken from toString() at submit time. Under CallerRunsPolicy the caller
            // thread runs the wrapper under this name and gets its own back afterwards.
            super.execute(new NamedRunnable(command, command.toString()));
        }
    }

    private static class NamedRunnable implements Runnable {
        private Runnable task;
        private String taskName;

        NamedRunnable(Runnable task, String name) {
            this.task = task;
            this.taskName = name;
        }

        public void run() {
            if (this.task != null) {
                // pool threads keep their name; other threads take the task's name
                boolean rename = true;
                String threadName = Thread.currentThread().getName();
                Iterator<String> iterator = threadPrefixes.iterator();

                while (iterator.hasNext()) {
                    String threadPrefix = iterator.next();

                    // A thread keeps its name if it matches any prefix.
                    if (threadName.startsWith(threadPrefix)) {
                        rename = false;
                        break;
                    }
                }

                if (rename)
                    Thread.currentThread().setName(this.taskName);

                try {
                    this.task.run();
                } finally {
                    // the renamed thread (e.g. a caller running the task itself) gets its name back
                    if (rename)
                        Thread.currentThread().setName(threadName);
                }
            }
        }
    }

    /**
     * Threads whose names start with one of these are never renamed. "qtt" matches the ThreadPools
     * factory names.
     */
    private static List<String> threadPrefixes = new ArrayList<>(1);

    static {
        threadPrefixes.add("qtt");
    }
}
