package com.eldevan.hongniang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldevan.hongniang.api.ApiHttpClient;
import com.loopj.android.http.AsyncHttpClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import backend.Server;

/** Test support: the replacement server (stubs/backend) on a free port, and waiting for loopj's answers. */
public final class TestServer {
    private static Server server;

    /**
     * ApiHttpClient's pool, counting the requests it was given and those it finished. It sends one request at a
     * time: loopj shares one HttpContext among all requests, and two at once may fail at random with
     * "Connection has been shut down".
     */
    static final class CountingPool extends ThreadPoolExecutor {
        final AtomicLong given = new AtomicLong();
        final AtomicLong finished = new AtomicLong();

        CountingPool() {
            super(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }

        @Override
        public void execute(Runnable command) {
            given.incrementAndGet();
            super.execute(command);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            finished.incrementAndGet();
        }
    }

    /** Starts the server once per test run and points the app's Contants at it; call before the app sends a request. */
    public static synchronized void start() {
        if (!(client().getThreadPool() instanceof CountingPool)) {
            client().setThreadPool(new CountingPool());
        }
        if (System.getProperty("hongniang.port") == null) {
            try {
                server = Server.start(0);
                System.setProperty("hongniang.port", String.valueOf(server.port()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The code the server last texted to mobile, as the phone gets it (from the server's store, not from a reply). */
    public static String sms(String mobile) {
        return server.store.codes.get(mobile)[1];
    }

    /** A slow network: the app's requests are held until the step given back sends them on, one answer after another. */
    public static Runnable slowNetwork() {
        start();
        CountingPool pool = (CountingPool) client().getThreadPool();
        List<Runnable> held = new ArrayList<>();
        client().setThreadPool(new ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
            @Override
            public void execute(Runnable request) {
                held.add(request);
            }
        });
        return () -> {
            client().setThreadPool(pool);
            for (Runnable request : held) {
                pool.execute(request);
                settle();
            }
        };
    }

    /** Runs the main looper until every request sent through ApiHttpClient is answered and its handler has run. */
    public static void settle() {
        CountingPool pool = (CountingPool) client().getThreadPool();
        waitFor(new BooleanSupplier() {
            int quiet;

            @Override
            public boolean getAsBoolean() {
                boolean busy = pool.finished.get() < pool.given.get() || !shadowOf(Looper.getMainLooper()).isIdle();
                quiet = busy ? 0 : quiet + 1;
                return quiet > 3;
            }
        });
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** ApiHttpClient's client, through which the app sends every request. */
    public static AsyncHttpClient client() {
        try {
            Field f = ApiHttpClient.class.getDeclaredField("httpClient");
            f.setAccessible(true);
            return (AsyncHttpClient) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
