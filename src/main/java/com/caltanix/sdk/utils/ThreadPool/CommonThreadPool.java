/*
 * Thread pool that grows under load and tracks callable results per submitting thread. Each
 * submitCallable or submitRunnable first calls calcPoolSize, which adds 4 to core and maximum size
 * whenever 16 or more tasks are waiting, then turns on core-thread timeout so extra threads can
 * end when idle. submitCallable also records its future in the caller's thread-local list, which
 * obtainTaskResult waits on and clears. afterExecute reads each finished task's future so a
 * failure inside it is printed.
 */
package com.caltanix.sdk.utils.ThreadPool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CommonThreadPool extends ThreadPoolExecutor {

    private static final int BLOCK_QUEUE_WAIT_SIZE = 16;
    private static final int INCREMENT_CORE_THREAD = 4;//每次增加的核心线程数
    public static int CORE_THREAD = Runtime.getRuntime().availableProcessors();
    /**
     * The growth check runs before adding 4, so the core size can pass this cap: with 8 processors
     * the cap is 160, and a core of 157 grows to 161 before growth stops.
     */
    private static int MAX_CORE_THREAD = CORE_THREAD * 2 * 10;//最大核心线程数
    private final AtomicInteger mCoreThreadSize = new AtomicInteger(0);
    private final AtomicInteger mBlockingQueueSize = new AtomicInteger(0);
    private final ThreadLocal<List<Future<?>>> mThreadLocal = new ThreadLocal<List<Future<?>>>() {
        @Override
        public ArrayList<Future<?>> initialValue() {
            return new ArrayList<Future<?>>();
        }
    };
    private LinkedBlockingQueue<Runnable> myBlockingQueue;

    public CommonThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        initPoolParams(corePoolSize);
    }

    /**
     * synchronized so each read and increase of the core size finishes before another submitting
     * thread reads it.
     */
    private synchronized void calcPoolSize() {
        // The queue is measured before the new task is submitted, so that task is not counted.
        int currentBlockingQueueSize = getQueue().size();//当前等待执行的任务张数
        //每当等待任务数达到{BLOCK_QUEUE_WAIT_SIZE}张，就需要考虑加线程
        if (currentBlockingQueueSize >= BLOCK_QUEUE_WAIT_SIZE && getCorePoolSize() <= MAX_CORE_THREAD) {
            Log.d("pooldebug",String.format("calc queue size: %d, core1 size: %d ",getQueue().size(), getCorePoolSize()));
            //增加核心线程数
            int newCoreSize = getCorePoolSize() + INCREMENT_CORE_THREAD;
            //先扩大最大线程数，核心线程数不能超过最大线程数
            setMaximumPoolSize(newCoreSize);
            setCorePoolSize(newCoreSize);
            //放宽核心线程的寿命，这样设置后如果核心线程在规定时间内没有任务执行就会被回收
            if (!allowsCoreThreadTimeOut()) allowCoreThreadTimeOut(true);
            mCoreThreadSize.getAndSet(newCoreSize);
        }
    }

    private void initPoolParams(int size) {
        mCoreThreadSize.getAndSet(size);
        mBlockingQueueSize.getAndSet(getQueue().size());
    }

    @Override
    public void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        try {
            ((Future<?>)runnable).get();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
    }

    public void obtainTaskResult() {
        // Must run on the thread that called submitCallable, since the list is thread-local; it
        // blocks until each of those callables finishes. The first failure ends the loop without
        // waiting on the rest, and the list is cleared either way.
        List<Future<?>> futureList = mThreadLocal.get();

        try {
            for (Future<?> future : futureList) {
                future.get();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            mThreadLocal.remove();
        }
    }

    @Override
    public void shutdown() {
        super.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return super.shutdownNow();
    }

    /************  接入api  ********************/
    public void submitCallable(Callable<?> callable) {
        calcPoolSize();
        try {
            Future<?> future = submit(callable);
            synchronized (mThreadLocal) {
                List<Future<?>> futureList = mThreadLocal.get();
                futureList.add(future);
                mThreadLocal.set(futureList);
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

    }

    /**
     * No future is kept, so obtainTaskResult never waits for runnables.
     */
    public void submitRunnable(Runnable runnable) {
        calcPoolSize();
        try {
            submit(runnable);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }
}
