package com.caltanix.sdk.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * First-in first-out queue of the calls made before the SDK is installed; CGSdk runs them once
 * the install has finished. Safe to use from several threads.
 */
public class JobQueue {

    public interface Job {
        void run();
    }

    private final ConcurrentLinkedQueue<Job> jobs = new ConcurrentLinkedQueue<>();

    public void add(Job job) {
        // Never blocks; a null job throws NullPointerException, since ConcurrentLinkedQueue takes
        // no nulls.
        jobs.add(job);
    }

    /**
     * Removes and returns the oldest job, or null when the queue is empty.
     */
    public Job poll() {
        return jobs.poll();
    }
}
