/*
 * Runs a subclass's loadData off the main thread and then hands its result, or null if loadData
 * throws, to the Android main thread for onResult. Every task shares one static executor and one
 * main-looper Handler.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 并发异步任务，继承该类，重写之后两个抽象方法。
 * loadData: 执行在后台线程
 * onResult：执行在主线程
 */
public abstract class BackgroundTask<T> {

    public static ExecutorService executor;
    public static final Handler mainHandler;

    static {
        // A single worker thread makes tasks from all subclasses run one at a time, in the order
        // execute was called.
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 把结果投递到主线程，由 onResult 处理
     */
    public static void dispatchResult(BackgroundTask task, Object result) {
        // The Handler is bound to the main looper, so the posted dispatcher runs later on the main
        // thread, never inside this call.
        mainHandler.post(new ResultDispatcher(task, result));
    }

    public final void execute() {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If loadData throws, the exception is printed and onResult is called
                    // with null for this task.
                    dispatchResult(BackgroundTask.this, loadData());
                } catch (Exception e) {
                    // Only Exception is caught, so an Error from loadData ends the run without any
                    // result being dispatched.
                    e.printStackTrace();
                    dispatchResult(BackgroundTask.this, null);
                }
            }
        });
    }

    public abstract T loadData();

    public abstract void onResult(T data);
}
