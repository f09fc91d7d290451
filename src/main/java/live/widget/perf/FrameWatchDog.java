package live.widget.perf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Choreographer;

import com.bytedance.common.utility.reflect.Reflect;
import com.meituan.robust.ChangeQuickRedirect;

import app.common.util.MainThreadUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Frame watchdog of the main thread, started and stopped through ConnectivityChecker. A frame
 * callback counts the frames lost between two vsyncs; a work thread checks every nrTime whether
 * the main thread still answers and logs its stack while it is blocked.
 */
public class FrameWatchDog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile FrameWatchDog instance;

    public final DebugLogger logger = new DebugLogger();
    public final ReflectHelper reflectHelper = new ReflectHelper();
    public Field mainQueueField;
    public Field displayEventReceiverField;

    /**
     * A gap of more than this many frame intervals counts as dropped frames.
     */
    public double maxDropFrame = 3.0;
    /**
     * The timeout slack is worked out again every this many frames.
     */
    public long dynamicIntervalFrames = 10L;
    /**
     * How often the work thread checks the main thread.
     */
    public long nrTimeNanos = 100L * 1000000L;

    public int ownerId;
    public volatile boolean started;
    public long dropThresholdNanos;
    public volatile long timeoutNanos;
    public long dynamicDelayNanos;

    public long lastFrameNanos = -1L;
    public long checkedFrames;
    public long windowStartNanos = -1L;
    public volatile long dropStartNanos = -1L;
    public int dropFrameCount = -1;
    public volatile long lastCheckNanos = -1L;
    public volatile boolean blocked;
    public WorkThread workThread;

    /**
     * Runs on the main thread when the work thread asks: marks the main thread as answering.
     */
    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            lastCheckNanos = System.nanoTime();
            if (blocked) {
                blocked = false;
                MainThreadUtils.getMainHandler().post(dumpRunnable);
            }
        }
    };

    /**
     * Runs on the main thread once a block is over: logs how long it lasted.
     */
    public final Runnable dumpRunnable = new Runnable() {
        @Override
        public void run() {
            if (dropStartNanos > 0L) {
                logger.debug("FWatchDog", "main thread blocked " + ((System.nanoTime() - dropStartNanos) / 1000000L) + "ms");
                dropStartNanos = -1L;
            }
        }
    };

    /**
     * No frame came within the timeout while the main thread was free: the next frame starts a
     * new measure instead of counting the idle gap as dropped frames.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            lastFrameNanos = -1L;
        }
    };

    public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!started) {
                return;
            }
            onFrame(frameTimeNanos);
            MainThreadUtils.getMainHandler().removeCallbacks(timeoutRunnable);
            MainThreadUtils.getMainHandler().postDelayed(timeoutRunnable, Math.max(1L, timeoutNanos / 1000000L));
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    public static FrameWatchDog getInstance() {
        if (instance == null) {
            synchronized (FrameWatchDog.class) {
                if (instance == null) {
                    instance = new FrameWatchDog();
                }
            }
        }
        return instance;
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    void onFrame(long frameTimeNanos) {
        if (dropFrameCount < 0) {
            dropFrameCount = 0;
        }
        if (lastFrameNanos > 0L && dropThresholdNanos > 0L) {
            long gap = frameTimeNanos - lastFrameNanos;
            if (gap > dropThresholdNanos) {
                double intervalNanos = dropThresholdNanos / maxDropFrame;
                dropFrameCount += (int) (gap / intervalNanos) - 1;
                logger.debug("FWatchDog", "drop frame, gap " + (gap / 1000000L) + "ms");
            }
        }
        lastFrameNanos = frameTimeNanos;
        checkedFrames++;
        if (windowStartNanos < 0L) {
            windowStartNanos = frameTimeNanos;
        } else if (dynamicIntervalFrames > 0L && checkedFrames % dynamicIntervalFrames == 0L) {
            // The slack is the mean time per frame of the window above the drop threshold.
            long mean = (frameTimeNanos - windowStartNanos) / dynamicIntervalFrames;
            dynamicDelayNanos = Math.max(0L, mean - dropThresholdNanos);
            timeoutNanos = dropThresholdNanos + dynamicDelayNanos;
            windowStartNanos = frameTimeNanos;
        }
    }

    public void reportDropFrames(int count) {
        if (count > 0) {
            logger.debug("FWatchDog", "dropped frames: " + count);
        }
    }

    public void resetStats() {
        windowStartNanos = -1L;
        timeoutNanos = dropThresholdNanos;
    }

    public void quitWorkThread() {
        if (workThread != null) {
            workThread.quit();
        }
    }

    /**
     * The cached field is used when given; otherwise the field is looked up by name. Null when the
     * field cannot be read.
     */
    @SuppressWarnings("unchecked")
    public <T> T getFieldValue(Field field, Object target, String name) {
        try {
            Field f = field != null ? field : reflectHelper.findField(target.getClass(), name, null);
            if (f == null) {
                return null;
            }
            if ("mQueue".equals(name)) {
                mainQueueField = f;
            } else if ("mDisplayEventReceiver".equals(name)) {
                displayEventReceiverField = f;
            }
            return (T) f.get(target);
        } catch (Throwable t) {
            logger.error("FWatchDog", "read field " + name + " error!");
            return null;
        }
    }

    /**
     * A lookup method of ReflectHelper by name, or null.
     */
    public Method getHelperMethod(String name, Class[] parameterTypes) {
        try {
            return ReflectHelper.class.getDeclaredMethod(name, parameterTypes);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Looks the method up on the reflected object's class (boxed and primitive parameter types
     * match); when that fails, the helper method is asked. Null when neither finds it.
     */
    public Method findMethod(Reflect reflect, String name, Class[] parameterTypes, Method helperMethod) {
        Object target = reflect.get();
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getName().equals(name) && sameTypes(method.getParameterTypes(), parameterTypes)) {
                        method.setAccessible(true);
                        return method;
                    }
                }
            } catch (Throwable ignored) {
                break;
            }
        }
        if (helperMethod != null) {
            try {
                return (Method) helperMethod.invoke(reflectHelper);
            } catch (Throwable t) {
                logger.error("FWatchDog", "reflect " + name + " error!");
            }
        }
        return null;
    }

    private static boolean sameTypes(Class<?>[] actual, Class<?>[] wanted) {
        if (actual.length != wanted.length) {
            return false;
        }
        for (int i = 0; i < actual.length; i++) {
            if (Reflect.wrapper(actual[i]) != Reflect.wrapper(wanted[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * The checking thread. Each start runs a new HandlerThread, so a stopped watchdog can be
     * started again.
     */
    public class WorkThread {
        private final String name;
        private final double maxDropFrame;
        private HandlerThread thread;
        private Handler handler;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                check();
                if (handler != null) {
                    handler.postDelayed(this, Math.max(1L, nrTimeNanos / 1000000L));
                }
            }
        };

        public WorkThread(String name, double maxDropFrame) {
            this.name = name;
            this.maxDropFrame = maxDropFrame;
        }

        public void start() {
            thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
            lastCheckNanos = System.nanoTime();
            handler.post(tick);
        }

        public void quit() {
            if (handler != null) {
                handler.removeCallbacks(tick);
                handler = null;
            }
            if (thread != null) {
                thread.quitSafely();
                thread = null;
            }
        }

        /**
         * The main thread counts as blocked when it has not run checkRunnable within the timeout.
         */
        private void check() {
            long now = System.nanoTime();
            long timeout = timeoutNanos > 0L ? timeoutNanos : (long) (maxDropFrame * 16666667L);
            if (!blocked && lastCheckNanos > 0L && now - lastCheckNanos > timeout) {
                blocked = true;
                dropStartNanos = lastCheckNanos;
                StringBuilder stack = new StringBuilder("main thread blocked:");
                for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                    stack.append("\n\tat ").append(element);
                }
                logger.error("FWatchDog", stack.toString());
            }
            // One pending check at a time, so a blocked main thread does not pile them up.
            MainThreadUtils.getMainHandler().removeCallbacks(checkRunnable);
            MainThreadUtils.getMainHandler().post(checkRunnable);
        }
    }
}
