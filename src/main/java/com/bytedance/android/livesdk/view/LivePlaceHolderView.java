/*
 * Lets layouts use a placeholder tag that is swapped during inflation for a view built by a
 * service. wrapInflater clones an inflater and installs a factory that sends each tag to
 * createView2. createView2 acts only on this class's own tag: it reads the real view name and the
 * service class name from the tag's XML attributes, looks the service up in ServiceLocator and, if
 * that service is a ViewFactory, lets it build the view. A null result leaves the inflater to
 * create the tag in its normal way.
 */
package com.bytedance.android.livesdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.LayoutInflaterCompat;
import androidx.core.view.LayoutInflaterFactory;

import com.bytedance.livesdk.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.Marker;
import app.live.ViewFactory;
import app.core.ServiceLocator;

public class LivePlaceHolderView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the full class name, which is compared with the tag name the inflater passes in, so
     * only this exact tag is replaced.
     */
    public static final String className = LivePlaceHolderView.class.getName();

    public LivePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Replaces a placeholder tag by the real view that the named service creates.
    public static View createView2(String name, Context context, AttributeSet attrs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, context, attrs}, null, changeQuickRedirect, true, 86474);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        PatchProxyResult innerProxy = PatchProxy.proxy(new Object[]{name, context, attrs}, null, changeQuickRedirect, true, 86472);
        if (innerProxy.isSupported) {
            return (View) innerProxy.result;
        }
        View view = null;
        // A tag with any other name, or a call without a context or attributes, returns null at
        // once so that normal creation by the inflater goes ahead.
        if (TextUtils.equals(className, name) && context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LivePlaceHolderView, 0, 0);
            String realViewName = typedArray.getString(R.styleable.LivePlaceHolderView_real_view_name);
            String serviceName = typedArray.getString(R.styleable.LivePlaceHolderView_service_name);
            if (!TextUtils.isEmpty(realViewName) && !TextUtils.isEmpty(serviceName)) {
                try {
                    // serviceName must be a fully qualified class name; if no such class exists,
                    // the exception is printed and null is returned.
                    Marker service = ServiceLocator.getService((Class<Marker>) Class.forName(serviceName));
                    // A service that is not a ViewFactory also yields null, so the inflater falls
                    // back to creating a plain LivePlaceHolderView.
                    if (service instanceof ViewFactory) {
                        view = ((ViewFactory) service).createView(realViewName, context, attrs);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            typedArray.recycle();
        }
        return view;
    }

    // Returns a clone of the inflater whose factory resolves placeholder views.
    public static LayoutInflater wrapInflater(LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 86473);
        if (proxy.isSupported) {
            return (LayoutInflater) proxy.result;
        }
        if (layoutInflater == null) {
            return null;
        }
        // Installing the factory on a clone leaves the caller's inflater unchanged. If cloning
        // yields null, the original is returned unwrapped and placeholders stay plain views.
        LayoutInflater clonedInflater = layoutInflater.cloneInContext(layoutInflater.getContext());
        if (clonedInflater == null) {
            return layoutInflater;
        }
        LayoutInflaterFactory factory = new LayoutInflaterFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{parent, name, context, attrs}, this, changeQuickRedirect, false, 86471);
                // A patch result takes precedence; otherwise every tag goes through createView2,
                // which returns null for anything but the placeholder.
                return factoryProxy.isSupported ? (View) factoryProxy.result : LivePlaceHolderView.createView2(name, context, attrs);
            }
        };
        LayoutInflaterCompat.setFactory(clonedInflater, factory);
        return clonedInflater;
    }
}
