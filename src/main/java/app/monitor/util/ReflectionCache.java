/*
 * Declares a public static Method field and a redirect hook field, with no methods.
 */
package app.monitor.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.Method;

public class ReflectionCache {

    public static Method cachedMethod;

    public static ChangeQuickRedirect changeQuickRedirect;
}
