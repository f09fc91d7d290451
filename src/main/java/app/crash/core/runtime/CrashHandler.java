package app.crash.core.runtime;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import app.util.AppContext2;
import app.crash.core.storage.StorageManager;
import app.crash.core.util.DeviceIdWriter;
import app.crash.files.Logger2;

/**
 * The crash SDK's Java crash handler: once started in a process it writes each uncaught exception
 * (process, thread, time, stack) to a file of the crash folder, then hands it on to the handler
 * that was in place before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private volatile String processName;
    private volatile Thread.UncaughtExceptionHandler previous;
    private volatile boolean started;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String processName) {
        this.processName = processName;
        if (started) {
            return;
        }
        started = true;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Context context = AppContext2.context;
            if (context != null) {
                StringWriter stack = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stack));
                long time = System.currentTimeMillis();
                String record = "process: " + processName + "\nthread: " + thread.getName() + "\ntime: " + time + "\n" + stack;
                File dir = StorageManager.getInstance(context).store.getCrashDir();
                DeviceIdWriter.writeString(new File(dir, "java_" + time + ".txt"), record, false);
            }
        } catch (Throwable t) {
            Logger2.logError(t);
        }
        Thread.UncaughtExceptionHandler next = previous;
        if (next != null) {
            next.uncaughtException(thread, throwable);
        }
    }
}
