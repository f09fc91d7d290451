/*
 * Base for models that load data off the main thread and hand it to listeners. sendRequest
 * validates params through the subclass's checkParams, queues fetchData on TaskExecutor together
 * with the handler, and sets loading. The handler is bound to the main looper, and its messages
 * arrive in handleMsg, which clears loading and either passes an Exception to every listener's
 * onFailed or stores the result through setData and calls onSuccess.
 */
package app.log2;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.types.TaskExecutor;

import app.monitor.ErrorReporter;

import java.util.List;

public abstract class BaseModel<T> implements WeakHandler.IHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    public WeakHandler handler;
    /**
     * Last result stored by handleMsg; a failure leaves it unchanged.
     */
    public T data;

    /**
     * Created on the first addListener and null until then, which handleMsg and removeListener
     * check.
     */
    public List<CommentListener> listeners;

    /**
     * True from a successful sendRequest until handleMsg runs; nothing here blocks a second
     * request while it is set.
     */
    public boolean loading = false;

    public BaseModel() {
        handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    /** Adds a listener of the model's results (once). */
    public void addListener(CommentListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            // Copy-on-write lets handleMsg iterate while a listener adds or removes itself inside
            // a callback.
            listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CommentListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only TASK_MANAGER has a case in sendRequest; any other value still sets loading and returns
     * true without queuing anything.
     */
    public ExecutionType getExecutionType() {
        return ExecutionType.TASK_MANAGER;
    }

    /**
     * 校验参数后通过TaskExecutor异步调用fetchData，子类也可以重写来做一些更灵活的控制
     * @return 参数合法时返回true，否则返回false
     */
    public boolean sendRequest(final Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 131450);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if (checkParams(params)) {
            switch (getExecutionType()) {
                case TASK_MANAGER:
                    TaskExecutor.instance.execute(handler, () -> {
                        PatchProxyResult taskProxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 131453);
                        if (taskProxy.isSupported) {
                            return taskProxy.result;
                        }

                        // This return value is the task's outcome; a supported patch result
                        // replaces it.
                        return fetchData(params);
                    }, 0);
                    break;
            }
            // Set on the calling thread after queuing; handleMsg clears it.
            loading = true;
            return true;
        } else {
            Logger.e(getClass().getSimpleName(), "sendRequest: params invalid(参数数组长度不符)");
            return false;
        }
    }

    /**
     * 校验请求参数是否合法
     * @return true if valid, else false
     */
    public abstract boolean checkParams(Object... params);

    public abstract T fetchData(Object... params) throws Exception;

    /**
     * 处理主线程收到的请求结果
     */
    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 131452).isSupported) {
            return;
        }

        loading = false;

        // An Exception object marks failure: it is logged, reported, passed to every listener, and
        // data keeps its old value.
        if (msg.obj instanceof Exception) {
            Logger.e("Snow", "error on BaseModel handleMsg", (Exception) msg.obj);
            ErrorReporter.report(((Exception) msg.obj), "error on handleMsg");
            if (listeners != null) {
                for (CommentListener listener : listeners) {
                    listener.onFailed(((Exception) msg.obj));
                }
            }
            return;
        }

        // Any other object, including null, is cast unchecked to T and stored; a wrong type only
        // fails when data is later used as T.
        setData((T) msg.obj);

        if (listeners != null) {
            for (CommentListener listener : listeners) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 默认使用TASK_MANAGER调用子类的fetchData
     *
     * 如果想自定义请求方式，可使用REQUEST_BY_SELF让{@link BaseModel#sendRequest(Object...)}不执行任务，而是由子类来自己实现
     */
    public enum ExecutionType {
        TASK_MANAGER,
        REQUEST_BY_SELF;

        public static ChangeQuickRedirect changeQuickRedirect;

    }
}
