/*
 * Sets CommonThreadPool up for I/O work: core and maximum both 2 × processors + 1 (17 with 8
 * processors), 60-second keep-alive, an unbounded deque, default threads and AbortPolicy. Since
 * the queue never fills, further threads come from calcPoolSize.
 */
package com.caltanix.sdk.utils.ThreadPool;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IOThreadPool extends CommonThreadPool {

    public IOThreadPool() {
        super(
                CORE_THREAD * 2 + 1,
                CORE_THREAD * 2 + 1,
                60,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy()
        );
    }

    @Override
    public int getPoolSize() {
        return super.getPoolSize();
    }

    @Override
    public void submitRunnable(Runnable runnable) {
        super.submitRunnable(runnable);
    }
}
