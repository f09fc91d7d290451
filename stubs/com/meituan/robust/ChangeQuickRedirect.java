// Stand-in for the hot-patch framework's redirect interface (com.meituan.robust). No patch is ever
// loaded in this app, so no class ever holds an instance of it: every changeQuickRedirect stays null.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    Object accessDispatch(String methodName, Object[] paramArrayOfObject);

    boolean isSupport(String methodName, Object[] paramArrayOfObject);
}
