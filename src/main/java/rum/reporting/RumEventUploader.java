/*
 * Keeps RUM event payloads in a deque that is saved to disk and uploads them one at a time, head
 * first, as signed HTTP requests. Events are added on a single-thread IO pool, which also runs the
 * disk load first; uploads are started from a larger flush pool. A shared flag marks one upload in
 * flight. flushHead sets it, and it is cleared when a request succeeds (after the head is removed
 * and the file rewritten), fails, or cannot be sent. Failed uploads are retried up to five times
 * in a row, then a main-looper message schedules another attempt five minutes later.
 */
package rum.reporting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caltanix.sdk.internal.CGStringRequest;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DateReqestNetworkUtils;
import com.caltanix.sdk.utils.LogUtil;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.bean.CGNormalReportLog;
import com.caltanix.sdk.utils.ObjectStorageUtils;
import com.caltanix.sdk.utils.SystemUtil;
import com.caltanix.sdk.utils.VerificationTool.VerificationUtils;

import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class RumEventUploader {
    public static final String TAG = "b";
    /**
     * Static, so the count of consecutive failed uploads is shared by every uploader instance;
     * only a successful upload sets it back to zero.
     */
    public static AtomicInteger retryCount = new AtomicInteger();
    public String tag;
    public String secret;
    public String endpoint;
    public ExecutorService ioExecutor = null;
    public ExecutorService flushExecutor = null;
    /**
     * True while one upload is in flight; it is created by the load task, so it is null until that
     * task has run.
     */
    public AtomicBoolean flushing;
    /**
     * Each element is one payload of newline-separated events, and the head is the next to upload;
     * every change is written to the file named RumStorageQueue.
     */
    public Deque<String> storageQueue;
    public Context context;
    public Handler handler;

    public RumEventUploader(Context context,
                            String tag,
                            String secret,
                            String endpoint) {
        this.tag = tag;
        this.secret = secret;
        this.endpoint = endpoint;
        this.context = context;
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Both pools have a fixed size with an unbounded queue, so submissions never block or get
        // rejected while the pools are running.
        // The IO pool has one thread, so tasks run in the order they were submitted and an
        // enqueue runs after the load task that creates the queue.
        ioExecutor = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        // Sized to twice the processor count plus one, so 4 processors give 9 threads; several
        // flush tasks can run at once, but the flag lets only one of them start an upload.
        flushExecutor = new ThreadPoolExecutor(cpuCount * 2 + 1, cpuCount * 2 + 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        // Submits the disk load as the first IO task, ahead of any enqueue made on this instance.
        initialize();

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 101 is the delayed retry posted after more than five straight
                    // failures; it runs on the main thread and clears the flag before trying the
                    // head again.
                    case 101:
                        resetFlushingAndFlush();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public final void runOnIoThread(Runnable runnable) {
        // Submissions are skipped once the pool is shut down, and an OutOfMemoryError while
        // submitting is printed, so that runnable never runs.
        try {
            if (ioExecutor != null && !ioExecutor.isShutdown()) {
                ioExecutor.submit(runnable);
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    public final void runOnFlushThread(Runnable runnable) {
        try {
            if (flushExecutor != null && !flushExecutor.isShutdown()) {
                flushExecutor.submit(runnable);
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    /**
     * The flag and the queue are created on the IO pool, so both stay null until this task has
     * run; tasks submitted later on that pool run after it. Flushes check the queue for null.
     */
    public void initialize() {
        runOnIoThread(new Runnable() {
            @Override
            public void run() {
                flushing = new AtomicBoolean();
                loadQueueFromDisk();
            }
        });
    }

    /**
     * Pools stop accepting tasks but still run those already queued, and a pending delayed retry
     * is cancelled; later enqueue and flush calls do nothing.
     */
    public void shutdown() {
        if (ioExecutor != null) {
            ioExecutor.shutdown();
        }
        if (flushExecutor != null) {
            flushExecutor.shutdown();
        }
        if (handler != null && handler.hasMessages(101)) {
            handler.removeMessages(101);
        }
    }

    public void flush() {
        runOnFlushThread(new Runnable() {
            @Override
            public void run() {
                flushHead();
            }
        });
    }

    /**
     * num is the line count of the payload, sent as a query parameter, and the signature is built
     * from tag, the current millisecond timestamp and secret. flushHead calls this with the flag
     * already set, and each way out clears the flag or leads to a retry.
     */
    public final void uploadBatch(int num, final String payload) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signature = ContextUtils.makeSignature(tag, timestamp, secret);

        if (endpoint == null) {
            LogUtil.terminal(new CGNormalReportLog.Builder(TAG, "core")
                    .logLevel(CGLog.LogLevel.d)
                    .logs("RUM events flushed, endpoint==null")
                    .build());
            // The in-flight flag is cleared so a later flush can try again.
            flushing.set(false);
            return;
        }

        // For endpoint E the URL reads E?tag=T&timestamp=1700000000000&num=3&signature=S; the
        // values are appended as they are, with no encoding.
        String url = new StringBuilder(endpoint)
                .append("?tag=")
                .append(tag)
                .append("&timestamp=")
                .append(timestamp)
                .append("&num=")
                .append(num)
                .append("&signature=")
                .append(signature).toString();


        CGStringRequest stringRequest = new CGStringRequest(
                url,
                payload.replaceAll("\n\n","\n"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VerificationUtils.FunctionSendToPc("result", "RUM element flushed success:" + payload, 1);
                        LogUtil.terminal(LogUtil.LogType.d, null, TAG, "RUM element flushed success:" + payload);
                        // The consecutive-failure count is cleared only here, so the five-retry
                        // limit counts failures across payloads until one upload goes through.
                        if (retryCount.get() != 0) {
                            retryCount.set(0);
                        }
                        // Drops the uploaded head and goes on to the next one.
                        removeFlushedHead();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.fillInStackTrace();

                        VerificationUtils.FunctionSendToPc("result", "RUM element flushed, request error:" + error.toString(), 0);
                        LogUtil.terminal(LogUtil.LogType.d, null, TAG, "RUM element flushed, request error:" + error.toString());
                        // Example: a third straight failure gives 3, which is at most 5, so after
                        // a 100 ms pause the flag is cleared and the head is tried again; a sixth
                        // gives 6 and takes the delayed path.
                        int currentRetry = retryCount.incrementAndGet();
                        if (currentRetry <= 5) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            LogUtil.terminal(new CGNormalReportLog.Builder(TAG, "core")
                                    .logLevel(CGLog.LogLevel.d)
                                    .logs(String.format("poor net retry, this %s  times!", currentRetry))
                                    .build());
                            resetFlushingAndFlush();
                        } else {
                            LogUtil.terminal(new CGNormalReportLog.Builder(TAG, "core")
                                    .logLevel(CGLog.LogLevel.d)
                                    .logs("overside max retry times, retry at 5 min")
                                    .build());

                            // The count is not reset here, so after the five-minute retry each
                            // further failure schedules another delayed retry until one succeeds;
                            // hasMessages keeps at most one pending.
                            if (handler != null && !handler.hasMessages(101)) {
                                handler.sendEmptyMessageDelayed(101, 5 * 60 * 1000);
                            }
                        }
                    }
                });

        // With no network the request is not queued and the flag is cleared, so the payload stays
        // at the head until the next flush.
        if (SystemUtil.isNetworkConnected()) {
            DateReqestNetworkUtils.add(stringRequest);
        } else {
            flushing.set(false);
        }
    }

    public void enqueue(final String event) {
        runOnIoThread(new Runnable() {
            @Override
            public void run() {
                if (storageQueue != null) {
                    synchronized (storageQueue) {
                        storageQueue.add(event);
                        try {
                            // The whole deque is rewritten after each add, which keeps the file in
                            // step with memory.
                            ObjectStorageUtils.writeState(storageQueue, context, "RumStorageQueue");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The caller's flush runs on the other pool and can come before this add,
                    // which left the event waiting for the next one; this flush sends it.
                    flush();
                }
            }
        });
    }

    /**
     * Uploads only the head, and only when no upload is in flight; getAndSet checks and claims the
     * flag in one step, so two flush threads cannot both start one. The head stays in the queue
     * until its request succeeds.
     */
    public final void flushHead() {
        if (storageQueue == null) {
            LogUtil.terminal(new CGNormalReportLog.Builder(TAG, "core")
                    .logLevel(CGLog.LogLevel.d)
                    .logs("storageQueue: null ")
                    .build());

            return;
        }
        synchronized (storageQueue) {
            if (!storageQueue.isEmpty() && !flushing.getAndSet(true)) {
                String head = storageQueue.peek();
                // Example: "a\n\nb\nc" becomes "a\nb\nc", which splits into three lines, so num is
                // 3.
                int num = TextUtils.split(head.replaceAll("\n\n","\n"), "\n").length;
                uploadBatch(num, head);
            }
        }
    }

    /**
     * Reads the saved deque when the file exists; a missing file or a failed read gives a new
     * empty deque instead.
     */
    public final synchronized void loadQueueFromDisk() {
        if (context != null && context.getFileStreamPath("RumStorageQueue").exists()) {
            try {
                storageQueue = ObjectStorageUtils.readState(context, "RumStorageQueue");
                return;
            } catch (Exception e) {
                storageQueue = null;
                e.printStackTrace();
            }
        }

        if (storageQueue == null) {
            storageQueue = new LinkedBlockingDeque<>();
        }
    }

    /**
     * Runs from the success callback: it removes the uploaded head, saves the deque, clears the
     * flag and starts on the next head, so a backlog drains one request at a time.
     */
    public final void removeFlushedHead() {
        if (storageQueue != null) {
            synchronized (storageQueue) {
                if (!storageQueue.isEmpty()) {
                    storageQueue.removeFirst();
                    try {
                        ObjectStorageUtils.writeState(storageQueue, context, "RumStorageQueue");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    flushing.set(false);
                    flushHead();
                }
            }
        }
    }

    /**
     * Called by the retry paths; the null check covers a call made before the load task has run,
     * and flushHead then returns while the queue is still null.
     */
    public final void resetFlushingAndFlush() {
        if (flushing != null) {
            flushing.set(false);
        }
        flushHead();
    }

}
