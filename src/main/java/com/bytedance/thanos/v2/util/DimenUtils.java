/*
 * Looks up a dimen resource in the app's own package by name and returns its value as a Float, or
 * null when it cannot be read; a Robust patch may supply the result instead.
 */
package com.bytedance.thanos.v2.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DimenUtils {
    public static Float readFloatDimen(Context ctx, String dimenName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, dimenName}, null, changeQuickRedirect, true, 119751);
        if (result.isSupported) {
            return (Float) result.result;
        }
        Resources res = ctx.getResources();
        int resId = res.getIdentifier(dimenName, "dimen", ctx.getPackageName());
        // getIdentifier returns 0 when no resource with that name exists, so this case yields
        // null.
        if (resId <= 0) {
            return null;
        }
        try {
            TypedValue typedValue = new TypedValue();
            // Passing true resolves references, so a dimen that aliases another resource gives the
            // final value; any exception falls through to null.
            res.getValue(resId, typedValue, true);
            return typedValue.getFloat();
        } catch (Throwable t) {
        }
        return null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
