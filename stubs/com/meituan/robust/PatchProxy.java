// Stand-in for the hot-patch framework's dispatcher (com.meituan.robust). No patch is ever loaded
// in this app, so every call answers "not supported" and the caller's original code runs.
package com.meituan.robust;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object receiver, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, receiver, redirect, isStatic, methodNumber)) {
            result.isSupported = true;
            result.result = accessDispatch(args, receiver, redirect, isStatic, methodNumber);
        }
        return result;
    }

    public static boolean isSupport(Object[] args, Object receiver, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        // The receiver is never passed on, and the key is only the method number, with "static:"
        // in front for static methods; Robust's own dispatcher keys on the calling class and
        // method and adds the receiver to a non-static call's arguments.
        return redirect != null && redirect.isSupport(methodName(isStatic, methodNumber), args);
    }

    public static Object accessDispatch(Object[] args, Object receiver, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        return redirect == null ? null : redirect.accessDispatch(methodName(isStatic, methodNumber), args);
    }

    public static void accessDispatchVoid(Object[] args, Object receiver, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        accessDispatch(args, receiver, redirect, isStatic, methodNumber);
    }

    public static Object accessDispatchObject(Object[] args, Object receiver, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        return accessDispatch(args, receiver, redirect, isStatic, methodNumber);
    }

    private static String methodName(boolean isStatic, int methodNumber) {
        return (isStatic ? "static:" : "") + methodNumber;
    }
}
