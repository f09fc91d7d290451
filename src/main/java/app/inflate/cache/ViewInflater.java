/*
 * Subclasses LayoutInflater so that, on the main thread, layouts that ResourceNames marks as
 * poolable are served from LayoutInflatePool, while everything else goes through framework
 * inflation, timed and optionally logged. A cached view gets layout params converted for its new
 * parent and its context rebound to this inflater's context, and for merge layouts its children
 * are moved out of the holder FrameLayout into root. Instances are shared per Context, separately
 * for the main thread and other threads, and cloneInContext keeps the type so cloned inflaters
 * follow the same path. On other threads inflation asks the pool first and falls back to the
 * framework.
 */
package app.inflate.cache;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.common.text.StringBuilderUtils;
import app.inflate.cache.model.InflatedView;
import app.inflate.cache.layout.ResourceNames;

public final class ViewInflater extends LayoutInflater {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inflaters used on the main thread, one per context; only that thread reads or writes this
     * map, so it is not locked.
     */
    public static final Map<Context, ViewInflater> mainInstances = new WeakHashMap<>();
    /**
     * Inflaters shared by all other threads, one per context, accessed only under cacheLock.
     */
    public static final Map<Context, ViewInflater> workerInstances = new WeakHashMap<>();
    /**
     * Maps a container class to a layout-params class. generateLayoutParams2 and
     * isSupportedContainer check it before the built-in types, and it matches a container's exact
     * class only, not subclasses.
     */
    public final HashMap<Class<ViewGroup>, Class<ViewGroup.LayoutParams>> layoutParamsMap = new HashMap<Class<ViewGroup>, Class<ViewGroup.LayoutParams>>();
    /**
     * Packages tried in this order by onCreateView for tag names that carry no package.
     */
    public static String[] widgetPrefixes = new String[]{"android.widget.", "android.webkit.", "android.app."};
    public static final Object cacheLock = new Object();
    /**
     * Containers accepted by isSupportedContainer, subclasses included.
     */
    public final Class<?>[] containerTypes = new Class<?>[]{
            LinearLayout.class,
            LinearLayoutCompat.class,
            RelativeLayout.class,
            AbsListView.class,
            RecyclerView.class,
            FrameLayout.class,
            GridLayout.class,
            TableLayout.class,
    };

    public ViewInflater(Context context) {
        super(context);
        // Rejects a null context with NullPointerException.
        this.checkContext(context);
    }

    /**
     * Used by cloneInContext, which builds on the framework's copy constructor for an existing
     * inflater and a new context.
     */
    public ViewInflater(ViewInflater original, Context newContext) {
        super(original, newContext);
        this.checkContext(newContext);
    }

    /**
     * Returns the shared inflater for context, creating it on first use; a null context throws
     * before either map is touched. The main thread and worker threads never receive the same
     * instance.
     */
    public static ViewInflater from(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 115044);
        if (result.isSupported) {
            return (ViewInflater) result.result;
        }
        if (context == null) {
            throw new NullPointerException("TTLayoutInflater context is null !");
        }
        if (isMainThread()) {
            ViewInflater inflater = mainInstances.get(context);
            if (inflater == null) {
                inflater = new ViewInflater(context);
                mainInstances.put(context, inflater);
            }
            return inflater;
        }
        synchronized (cacheLock) {
            ViewInflater inflater = workerInstances.get(context);
            if (inflater == null) {
                inflater = new ViewInflater(context);
                workerInstances.put(context, inflater);
            }
            return inflater;
        }
    }

    /**
     * True only on the thread that runs the main Looper; a thread without a Looper gets null from
     * myLooper() and compares false.
     */
    public static boolean isMainThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115035);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Converts params read from a layout's root tag into the params class that matches root's
     * container type, so the view can be added to root with params that type expects.
     */
    public final ViewGroup.LayoutParams generateLayoutParams2(ViewGroup group, ViewGroup.MarginLayoutParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group, params}, this, changeQuickRedirect, false,
                115040);
        if (result.isSupported) {
            return (ViewGroup.LayoutParams) result.result;
        }
        // A registered mapping wins: its params class is built through a constructor taking
        // ViewGroup.LayoutParams made from width and height only, so margins are dropped, and any
        // reflection failure is printed and yields null.
        if (layoutParamsMap.get(group.getClass()) != null) {
            try {
                return layoutParamsMap.get(group.getClass()).getConstructor(new Class[]{ViewGroup.LayoutParams.class}).newInstance(new ViewGroup.LayoutParams(params.width, params.height));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return null;
        }
        // TableLayout is tested before LinearLayout because it extends it; in the other order a
        // table would get LinearLayout params. As an example of the copies below, params with
        // width MATCH_PARENT, height 48 and margin 8 on a RelativeLayout root come back as
        // RelativeLayout.LayoutParams with the same three values.
        if (group instanceof TableLayout) {
            return new TableLayout.LayoutParams(params);
        } else if (group instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(params);
        } else if (group instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(params);
        } else if (group instanceof AbsListView) {
            // List params take only width and height, so the margins are lost.
            return new AbsListView.LayoutParams(params.width, params.height);
        } else if (group instanceof RecyclerView) {
            // Delegates to the RecyclerView's layout manager, which has to be set by this point.
            return (((RecyclerView) group).getLayoutManager().generateLayoutParams(params));
        } else if (group instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(params);
        } else if (group instanceof GridLayout) {
            return new GridLayout.LayoutParams(params);
        } else {//todo 其他容器布局
            // Any other container, including LinearLayoutCompat, which does not extend
            // LinearLayout, gets plain params with width and height only.
            return new ViewGroup.LayoutParams(params.width, params.height);
        }
    }

    /**
     * Framework inflation with wall-clock timing in milliseconds; the log line naming the resource
     * is written only when the pool's debugEnabled is set.
     */
    public final View inflateSystemView(int layoutRes, ViewGroup root, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes), root,
                new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115038);
        if (result.isSupported) {
            return (View) result.result;
        }
        long start = System.currentTimeMillis();
        View view = super.inflate(layoutRes, root, attachToRoot);
        int time = (int) (System.currentTimeMillis() - start);
        if (LayoutInflatePool.getInstance().debugEnabled) {
            Log.i("TTLayoutInflater", StringBuilderUtils.newBuilder("******* 系统inflate Resource ")
                    .append(getContext().getResources().getResourceName(layoutRes)).append("  耗时=").append(time).append("ms").toString());
        }
        return view;
    }

    @Override
    public LayoutInflater cloneInContext(Context context) {
        // The clone stays a ViewInflater, so framework code that clones this inflater for another
        // context still goes through the pooled lookup; clones are not stored in either instance
        // map.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 115042);
        if (result.isSupported) {
            return (LayoutInflater) result.result;
        }
        return new ViewInflater(this, context);
    }

    public final void checkContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 115047).isSupported) {
            return;
        }
        if (context == null) {
            throw new NullPointerException("TTLayoutInflater need context , but context is null");
        }
    }

    /**
     * True when root's exact class is registered in layoutParamsMap, or root is an instance of any
     * containerTypes entry. For example, a FrameLayout subclass qualifies, while for a container
     * outside the list inflateFromCache leaves the cached view's params as they are or falls back
     * to framework inflation.
     */
    public final boolean isSupportedContainer(ViewGroup group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 115034);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (layoutParamsMap.get(group.getClass()) != null) {
            return true;
        }
        for (Class<?> claz : containerTypes) {
            if (claz.isAssignableFrom(group.getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从缓存中获取View
     *
     * @param layoutRes    资源layout Id
     * @param root         根节点view
     * @param attachToRoot 是否挂靠到父节点
     */
    @Override
    public View inflate(int layoutRes, ViewGroup root, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes), root,
                new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115037);
        if (result.isSupported) {
            return (View) result.result;
        }
        View cachedView;
        // On the main thread poolable layouts take the cache path and all others go straight to
        // the framework; other threads ask the pool first and inflate normally when it returns
        // null.
        if (isMainThread()) {
            if (ResourceNames.isPoolable(layoutRes)) {
                return this.inflateFromCache(layoutRes, root, attachToRoot);
            }
            return this.inflateSystemView(layoutRes, root, attachToRoot);
        } else {
            LayoutInflatePool pool = LayoutInflatePool.getInstance();
            Context context = getContext();
            cachedView = pool.takeInflatedView(context, layoutRes, root, attachToRoot, true);
            return cachedView == null ? this.inflateSystemView(layoutRes, root, attachToRoot) : cachedView;
        }
    }

    /**
     * 主线程优先使用预加载的View，缓存中没有时走系统inflate
     */
    private View inflateFromCache(int layoutRes, ViewGroup root, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes), root,
                new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115045);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The name is used only in log messages.
        String layoutName = ResourceNames.getLayoutName(getContext().getResources(), layoutRes);
        LayoutInflatePool pool = LayoutInflatePool.getInstance();
        // Detached case: the cached view is returned on its own, with params converted for root
        // when root is a supported container; with no root, or an unsupported one, it keeps the
        // params it already had.
        if (!attachToRoot) {
            InflatedView cached = pool.takeCachedView(layoutRes);
            if (cached != null) {
                if (pool.debugEnabled) {
                    Log.i("TTLayoutInflater", StringBuilderUtils.concat("YYYYYYYY 缓存返回  ", layoutName, "  Resource ")
                            .append(getContext().getResources().getResourceName(layoutRes)).toString());
                }
                if (root != null && isSupportedContainer(root)) {
                    cached.view.setLayoutParams(generateLayoutParams2(root, cached.layoutParams));
                }
                // Views made by workers carry the worker's context, so the tree is rebound before
                // the caller gets it.
                if (cached.view.getContext() != getContext()) {
                    LayoutInflatePool.getInstance().updateViewContext(cached.view, getContext());
                }
                return cached.view;
            }
        } else {
            // Attached case: a cached view is used only when root is a supported container;
            // otherwise control drops to framework inflation below.
            InflatedView cached = pool.takeCachedView(layoutRes);
            if (cached != null && root != null && isSupportedContainer(root)) {
                if (pool.debugEnabled) {
                    Log.i("TTLayoutInflater", "####### 缓存返回attachToRoot=true   " + layoutName);
                }
                if (cached.view.getContext() != getContext()) {
                    LayoutInflatePool.getInstance().updateViewContext(cached.view, getContext());
                }
                View cachedView;
                // A merge layout arrives as the holder FrameLayout that the worker inflated it
                // into.
                if (cached.mergeTag && (cachedView = cached.view) instanceof FrameLayout) {
                    // merge布局：把临时FrameLayout中的子View移到root中
                    FrameLayout layout = (FrameLayout) cachedView;
                    // Children are copied out first because removeAllViews detaches them, and
                    // root.addView only accepts a child that no longer has a parent.
                    ArrayList<View> children = new ArrayList<>();
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        children.add(layout.getChildAt(i));
                    }
                    layout.removeAllViews();
                    for (View child : children) {
                        // Params without margins are wrapped as MarginLayoutParams so that
                        // generateLayoutParams2 can convert them.
                        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                        root.addView(child,
                                generateLayoutParams2(root,
                                        layoutParams instanceof ViewGroup.MarginLayoutParams
                                                ? (ViewGroup.MarginLayoutParams) layoutParams
                                                : new ViewGroup.MarginLayoutParams(layoutParams)));
                    }
                } else {
                    // A normal layout is added whole, with its root-tag params converted for root.
                    ViewGroup.LayoutParams params = generateLayoutParams2(root, cached.layoutParams);
                    root.addView(cached.view, params);
                }
                // As with normal inflation, an attached layout returns root.
                return root;
            }
        }
        // Reached when nothing was cached, or when the attached case could not use the cache.
        return inflateSystemView(layoutRes, root, attachToRoot);
    }

    @Override
    public View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        // Tries each package in widgetPrefixes in turn, ignoring ClassNotFoundException, then
        // falls back to the framework's own lookup; for example a WebView tag misses under
        // android.widget. and is found under android.webkit.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, attrs}, this, changeQuickRedirect, false, 115041);
        if (result.isSupported) {
            return (View) result.result;
        }
        String[] prefixes = widgetPrefixes;
        int length = prefixes.length;

        for (int i = 0; i < length; ++i) {
            String prefix = prefixes[i];

            try {
                View view = this.createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }

        return super.onCreateView(name, attrs);
    }
}
