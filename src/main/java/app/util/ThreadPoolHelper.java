/*
 * Provides one lazily created, process-wide ThreadPool sized from the CPU count. Its executor is
 * itself created on the first execute and recreated if it has been shut down.
 */
package app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {

    public volatile static ThreadPool pool;

    public static ThreadPool getPool() {
        if (pool == null) {
            // The field is volatile and checked again inside the lock, so concurrent first calls
            // end up sharing one pool.
            synchronized (ThreadPool.class) {
                if (pool == null) {
                    int processors = Runtime.getRuntime().availableProcessors();
                    // On 4 processors this gives 4 core threads, a maximum of 8, and a 1000 ms
                    // idle timeout for threads above the core count.
                    pool = new ThreadPool(processors, processors * 2, 1000);
                }
            }
        }
        return pool;
    }

    public static class ThreadPool {

        public ThreadPoolExecutor executor;

        public int corePoolSize;
        public int maxPoolSize;
        public long keepAliveTime;

        public ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable runnable) {
            if (null == executor) {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory());
            }
            // An executor that was shut down through the public field is replaced, so execute
            // keeps accepting tasks. synchronized keeps two callers from each building an
            // executor.
            if (executor.isShutdown()) {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory());
            }
            executor.execute(runnable);
        }

    }

}
