/*
 * Keeps a pool of pre-inflated views for each layout resource, filled by background InflateWorker
 * threads and handed out on demand. Requests go into requestQueue. Each worker takes one, skips it
 * when that layout's queue in viewCache is already full, inflates the layout with a context chosen
 * from activityContext, appContext or a per-worker ResourceContextWrapper, and adds the result to
 * that queue. Once ready is set, takeCachedView polls a view and, for layouts whose PoolSpec asks
 * for it, queues another request so the pool refills. updateViewContext then rebinds a handed-out
 * view tree to the caller's context, and methods first offer the call to PatchProxy, returning its
 * result when the proxy reports the call as supported.
 */
package app.inflate.cache;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Process;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.LayoutInflater.Factory2;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import app.inflate.cache.config.InflateSettings;
import app.inflate.cache.model.InflateRequest;
import app.inflate.cache.model.InflatedView;
import app.inflate.cache.model.PoolSpec;
import app.inflate.cache.layout.ResourceNames;

/**
 * 布局提前加载，提高inflate view性能及减少inflate在主线程阻塞
 */
public class LayoutInflatePool {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by getInstance; ViewInflater reaches the pool only through that accessor.
     */
    public static LayoutInflatePool instance;

    /**
     * Creates the pool on the first call that PatchProxy does not answer, and returns the same
     * object on every later call.
     */
    public static LayoutInflatePool getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114985);
        if (result.isSupported) {
            return (LayoutInflatePool) result.result;
        }
        if (instance == null) {
            instance = new LayoutInflatePool();
        }
        return instance;
    }

    /**
     * Gates every Log call in the pool and its workers, and the timing and cache-hit logs in
     * ViewInflater.
     */
    public boolean debugEnabled = false;
    /**
     * Its asyncInflate flag decides both which context a worker inflates with and whether workers
     * may inflate requests in parallel.
     */
    public InflateSettings settings = new InflateSettings();
    /**
     * Read from worker threads, hence volatile; without asyncInflate a worker prefers it over
     * appContext, and with asyncInflate each worker wraps it once and keeps that wrapper.
     */
    public volatile Context activityContext;
    public volatile Context appContext;
    /**
     * Claimed by a worker while it inflates a request that is neither forceAsync nor covered by
     * asyncInflate, so at most one such inflation runs at a time across all workers.
     */
    public final AtomicBoolean asyncBusy = new AtomicBoolean(false);
    /**
     * Unbounded queue that workers block on with take(); requests are appended by takeCachedView
     * and by a worker that finds asyncBusy already claimed.
     */
    public LinkedBlockingDeque<InflateRequest> requestQueue = new LinkedBlockingDeque<>();
    /**
     * Reusable views, one queue per layout resource id; workers create the queues with
     * putIfAbsent, so two workers racing on the same id end up sharing one queue.
     */
    public ConcurrentHashMap<Integer, ConcurrentLinkedQueue<InflatedView>> viewCache = new ConcurrentHashMap<>(100);
    public LinkedList<InflateWorker> workers = new LinkedList<>();
    /**
     * Until this is set, takeCachedView returns null and queues no refill request.
     */
    public volatile boolean ready;
    public boolean running = false;
    public int pendingCount = 0;

    //**********************拿缓存**********************/
    public InflatedView takeCachedView(int layoutRes) {
        // Returns at most one cached view for layoutRes, or null when the layout's queue is
        // missing or empty. After polling, a PoolSpec with needRefresh queues a request for the
        // same layout whether or not a view was found, so a worker tops the queue back up. For
        // example, with maxCount 2 and two cached views, taking one leaves one, and the queued
        // request lets a worker inflate a second because 1 is below 2.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect,
                false, 114988);
        if (result.isSupported) {
            return (InflatedView) result.result;
        }
        if (ready && viewCache != null) {
            InflatedView view = null;
            ConcurrentLinkedQueue<InflatedView> inflatedViews = viewCache.get(layoutRes);
            if (inflatedViews != null && !inflatedViews.isEmpty()) {
                view = inflatedViews.poll();
            }
            PoolSpec poolSpec = ResourceNames.getPoolSpec(layoutRes);
            if (poolSpec != null) {
                if (poolSpec.needRefresh) {
                    InflateRequest request = new InflateRequest(layoutRes, poolSpec.layoutName, poolSpec.root,
                            poolSpec.mergeTag, poolSpec.maxCount);
                    requestQueue.add(request);
                }
            }
            return view;
        }
        return null;
    }

    /**
     * 子线程从缓存中获取View，没有可用的View时返回null
     */
    public View takeInflatedView(Context context, int layoutRes, ViewGroup root, boolean attachToRoot,
                                 boolean async) {
        // Unless PatchProxy supplies a view this returns null, so ViewInflater's off-main-thread
        // path falls back to framework inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(layoutRes), root,
                new Byte(attachToRoot ? (byte) 1 : (byte) 0), new Byte(async ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 114993);
        if (result.isSupported) {
            return (View) result.result;
        }
        return null;
    }

    public LayoutInflater createInflater(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                114995);
        if (proxyResult.isSupported) {
            return (LayoutInflater) proxyResult.result;
        }
        // ViewInflater.from shares one inflater per context, kept separately for the main thread
        // and for other threads, and that inflater is returned unchanged on both paths below.
        final LayoutInflater result = ViewInflater.from(context);
        final Factory2 factory2 = result.getFactory2();
        if (factory2 == null && settings.asyncInflate) {
            return result;
        }
        return result;
    }

    /**
     * update inflated view 's new context
     *
     * @param view
     * @param context
     */
    public void updateViewContext(View view, Context context) {
        // Rebinds a view tree handed out by the pool to context. It swaps the base of a
        // ResourceContextWrapper, gives a ViewStub an inflater for the new context, recurses into
        // children, and then writes View's private mContext field by reflection.
        if (PatchProxy.proxy(new Object[]{view, context}, this, changeQuickRedirect, false, 114989).isSupported) {
            return;
        }
        // A null argument, or a root view that already uses context, leaves the whole tree
        // untouched, children included.
        if (context == null || view == null || view.getContext() == context) {
            return;
        }
        //if view's context is wrapped by ResourceContextWrapper, just replace its base context
        if (view.getContext() instanceof ResourceContextWrapper) {
            if (((ResourceContextWrapper) view.getContext()).getBaseContext() != context) {
                ((ResourceContextWrapper) view.getContext()).attachBaseContext(context);
            }
        }
        if (view instanceof ViewStub) {
            // A stub without an inflater is left alone; a stub whose inflater belongs to another
            // context gets a fresh one from createInflater.
            if (((ViewStub) view).getLayoutInflater() != null) {
                if (((ViewStub) view).getLayoutInflater().getContext() != context) {
                    ((ViewStub) view).setLayoutInflater(createInflater(context));
                }
            }
        }

        if (view instanceof ViewGroup) {
            if (((ViewGroup) view).getChildCount() > 0) {
                int childCount = ((ViewGroup) view).getChildCount();
                // Children are rebound depth first, before the parent's own field is written.
                for (int i = 0; i < childCount; i++) {
                    final View childView = ((ViewGroup) view).getChildAt(i);
                    updateViewContext(childView, context);
                }
            }
        }
        // Since view is a View, this climb always stops at View.class, so the lookup below finds
        // the mContext field declared by View itself rather than a subclass field of that name.
        Class<?> clazz = view.getClass();
        while (true) {
            if (clazz == Object.class || clazz == View.class) {
                break;
            } else {
                clazz = clazz.getSuperclass();
            }
        }
        // Reflection failures are swallowed; the view then keeps its old context in that field
        // even though its children may already be rebound.
        try {
            Field declaredField = clazz.getDeclaredField("mContext");
            declaredField.setAccessible(true);
            declaredField.set(view, context);
        } catch (Exception ignored) {
        }
    }

    /**
     * inflate worker
     */
    public class InflateWorker extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created on this worker's first asyncInflate request and reused for all of its later
         * requests.
         */
        public Context workerContext;
        public int threadId;

        /**
         * The id only names the thread and tags its debug log lines.
         */
        public InflateWorker(int id) {
            this.threadId = id;
            setName("viewPool-thread" + id);
        }

        /**
         * Inflates one request on the worker thread and packs the view together with layout params
         * read from the layout's root tag. Returns null when inflation yields no view or throws.
         */
        public final InflatedView inflateView(InflateRequest request) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false,
                    114981);
            if (result.isSupported) {
                return (InflatedView) result.result;
            }
            try {
                final Context context;
                // Without asyncInflate the activity context is used, or appContext when no
                // activity context has been set yet.
                if (!settings.asyncInflate) {
                    context = activityContext == null ? appContext : activityContext;
                } else {
                    if (workerContext == null)
                        workerContext = new ResourceContextWrapper(activityContext);
                    context = workerContext;
                }
                final View v;
                // A merge layout has no root element of its own, so it is inflated into a
                // throwaway FrameLayout with attachToRoot true; inflate then returns that
                // FrameLayout, and ViewInflater later moves its children into the real parent.
                if (request.mergeTag) {
                    FrameLayout root = new FrameLayout(context);
                    v = createInflater(context).inflate(request.layoutId, root, true);
                    if (debugEnabled) {
                        Log.i("TTLayoutInflater", "开始merge标签异步生产 " + request.layoutName);
                    }
                } else {
                    // With a null parent the framework does not apply the root tag's layout_
                    // attributes, which is why createLayoutParams reads them separately.
                    v = createInflater(context).inflate(request.layoutId, null, false);
                    if (debugEnabled) {
                        Log.i("TTLayoutInflater", "开始异步生产 " + request.layoutName);
                    }
                }
                if (v != null) {
                    ViewGroup.MarginLayoutParams lp = createLayoutParams(context, request.layoutId);
                    InflatedView iv = new InflatedView(v, request.layoutId, lp, request.mergeTag);
                    if (debugEnabled) {
                        Log.i("TTLayoutInflater", "async inflate success " + request.layoutName);
                    }
                    return iv;
                } else {
                    if (debugEnabled) {
                        Log.i("TTLayoutInflater", "async inflate fail " + request.layoutName);
                    }
                }
            } catch (Exception e) {
                // Any exception becomes a null result; the message is logged only in debug mode.
                if (debugEnabled) {
                    Log.e("TTLayoutInflater", "async inflate error " + request.layoutName + " " + e.getMessage());
                }
                return null;
            } finally {
                if (debugEnabled) {
                    Log.i("TTLayoutInflater", "async inflate finish");
                }
            }
            return null;
        }

        /**
         * Builds MarginLayoutParams from the attributes of the layout's first element, so the
         * width, height and margins declared there survive inflation without a parent. Any
         * exception, including the InflateException for a missing start tag, is printed and yields
         * null, and the parser is closed in every case.
         */
        public final ViewGroup.MarginLayoutParams createLayoutParams(Context context, int id) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(id)}, this,
                    changeQuickRedirect, false, 114982);
            if (result.isSupported) {
                return (ViewGroup.MarginLayoutParams) result.result;
            }
            XmlResourceParser parser = context.getResources().getLayout(id);
            AttributeSet attrs = Xml.asAttributeSet(parser);
            try {
                int type;
                // Skips the prolog, comments and text until the first element or the end of the
                // document.
                while ((type = parser.next()) != XmlPullParser.START_TAG &&
                        type != XmlPullParser.END_DOCUMENT) {
                    // Empty loop
                }
                if (type != XmlPullParser.START_TAG) {
                    throw new InflateException(parser.getPositionDescription()
                            + ": No start tag found!");
                }
                return new ViewGroup.MarginLayoutParams(context, attrs);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            } finally {
                parser.close();
            }
            return null;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114980).isSupported) {
                return;
            }
            // Background priority keeps pool inflation from competing with the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (true) {
                try {
                    InflateRequest request;
                    ConcurrentLinkedQueue<InflatedView> q;
                    // Takes requests until one needs work. A layout with no queue yet always
                    // proceeds after one is created, while a queue already holding maxCount views
                    // drops the request. For example, with maxCount 3, a queue of 3 skips the
                    // request and a queue of 2 lets it through.
                    for (; ; ) {
                        request = requestQueue.take();
                        q = viewCache.get(request.layoutId);
                        if (q == null) {
                            q = new ConcurrentLinkedQueue<>();
                            ConcurrentLinkedQueue<InflatedView> existing = viewCache.putIfAbsent(request.layoutId, q);
                            if (existing != null) {
                                q = existing;
                            }
                            break;
                        } else {
                            if (q.size() >= request.maxCount)
                                continue;
                            else {
                                break;
                            }
                        }
                    }
                    InflatedView v = null;
                    //放行有显式标记的异步预加载，或者显式设置异步inflate放行
                    if (request.forceAsync || settings.asyncInflate) {
                        v = inflateView(request);
                    } else {
                        //否则只能由一个线程去执行
                        if (asyncBusy.compareAndSet(false, true)) {
                            v = inflateView(request);
                            asyncBusy.set(false);
                        } else {
                            // A worker that loses the race puts the request back at the tail and
                            // takes the next one, so the request is retried later instead of being
                            // lost.
                            requestQueue.add(request);
                            continue;
                        }
                    }
                    // An interrupt that arrives during inflation ends the thread without caching
                    // the result.
                    if (isInterrupted()) {
                        return;
                    }
                    // A failed inflation adds nothing, and the request is not queued again here.
                    if (v != null) {
                        q.add(v);
                    }
                    if (debugEnabled) {
                        Log.e("TTLayoutInflater", "生产完成=" + request.layoutName + " 线程" + threadId);
                    }
                } catch (InterruptedException ex) {
                    // take() throws when the thread is interrupted while waiting, which stops this
                    // worker.
                    ex.printStackTrace();
                    break;
                } finally {
                    // Also stops the loop after an iteration that ended with continue while the
                    // thread was interrupted.
                    if (isInterrupted()) {
                        break;
                    }
                }
            }
        }
    }
}
