/*
 * Process-wide singleton that runs tasks on one shared NamedThreadPoolExecutor built in a static
 * block.
 */
package util.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 CPUs the core size is 8 and the maximum 17; with 8 CPUs they are 16 and 33.
     */
    private static final int corePoolSize = Math.max(cpuCount * 2, 8);
    private static final int maxPoolSize = Math.max(cpuCount * 4 + 1, 16);
    /**
     * Bounded at 128: threads beyond the core count start only once the queue is full, and when
     * the maximum is busy too, the submitting thread runs the task itself.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable runnable) {
            // The qtt prefix matches NamedThreadPoolExecutor's prefix list, so pool threads keep
            // these numbered names while they run tasks.
            return new NamedThread(runnable, "qtt_base_threadpool_" + counter.getAndIncrement());
        }
    };
    private static final NamedThreadPoolExecutor executor;

    private static class NamedThread extends Thread {
        NamedThread(Runnable runnable, String name) {
            super(runnable, name);
            this.setPriority(Thread.NORM_PRIORITY);
        }
    }

    private static class SingletonHolder {
        private static final ThreadPools instance = new ThreadPools();

        private SingletonHolder() {
        }
    }

    public static ThreadPools getInstance() {
        return SingletonHolder.instance;
    }

    private ThreadPools() {

    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    static {
        // Runs after the static fields above, which initialize in textual order, so the queue and
        // the factory already exist.
        executor = new NamedThreadPoolExecutor(corePoolSize, maxPoolSize, 30L, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.CallerRunsPolicy());
        // Idle core threads also end after 30 seconds, so an idle pool can shrink to zero threads.
        executor.allowCoreThreadTimeOut(true);
    }
}
