/*
 * Holds one static thread pool, shared by subclasses through the package-visible executor field,
 * for running Runnables off the calling thread. The pool keeps two core threads, allows up to
 * four, and ends extra threads after ten idle seconds; any task it rejects is only logged.
 */
package com.ValteRia.Items;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseLoader {
	private static final int CORE_POOL_SIZE = 2;
    private static final int MAX_POOL_SIZE = 4;
    private static final int ALIVE_TIME = 10;

    static RequestPoolExecutor executor = new RequestPoolExecutor();

    static class RequestPoolExecutor extends ThreadPoolExecutor {
        public RequestPoolExecutor() {
            // The queue is unbounded, so once both core threads are busy, new tasks wait in it
            // instead of starting more threads.
            super(CORE_POOL_SIZE,
                    MAX_POOL_SIZE,
                    ALIVE_TIME,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
                            Log.e("BaseLoader", "Reject executing runnable " + r.toString());
                        }
                    });
        }
    }
}
