// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The result of an asynchronous call; done listeners run on the main thread, as on a device. */
public final class ListenableFuture<V> {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "arcgis-standin");
        t.setDaemon(true);
        return t;
    });

    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private V value;
    private Throwable error;

    /**
     * Futures come only from run and of here; in the runtime ListenableFuture is an interface
     * extending java.util.concurrent.Future, so it also offers cancel and isDone.
     */
    private ListenableFuture() {
    }

    /** Runs the work on a background thread. */
    public static <V> ListenableFuture<V> run(Callable<V> work) {
        ListenableFuture<V> future = new ListenableFuture<>();
        WORKERS.execute(() -> {
            try {
                future.finish(work.call(), null);
            } catch (Throwable e) {
                future.finish(null, e);
            }
        });
        return future;
    }

    /** A future that is done already. */
    public static <V> ListenableFuture<V> of(V value) {
        ListenableFuture<V> future = new ListenableFuture<>();
        future.finish(value, null);
        return future;
    }

    private void finish(V result, Throwable failure) {
        List<Runnable> toRun;
        synchronized (this) {
            value = result;
            error = failure;
            done = true;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) post(r);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void addDoneListener(Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        post(listener);
    }

    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        if (error != null) throw new ExecutionException(error.getMessage(), error);
        return value;
    }
}
