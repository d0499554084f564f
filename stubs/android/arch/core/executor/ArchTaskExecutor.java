/*
 * Stands in for ArchTaskExecutor from android.arch.core:runtime, which is not served; it is used by
 * Room 1.0.0, which calls only getInstance(), executeOnDiskIO(Runnable) and isMainThread().
 */
package android.arch.core.executor;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ArchTaskExecutor {

    private static volatile ArchTaskExecutor sInstance;

    /**
     * One daemon thread, so disk work runs in order and never keeps the process alive.
     */
    private final Executor mDiskIO = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "arch_disk_io");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static ArchTaskExecutor getInstance() {
        if (sInstance == null) {
            synchronized (ArchTaskExecutor.class) {
                if (sInstance == null) {
                    sInstance = new ArchTaskExecutor();
                }
            }
        }
        return sInstance;
    }

    public void executeOnDiskIO(Runnable runnable) {
        mDiskIO.execute(runnable);
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
