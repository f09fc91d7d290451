package com.bytedance.thanos;

import android.content.res.Resources;

/**
 * The environment of the base (installed) apk, kept apart from what a hot update loads: its class
 * loader (the one that loaded this class) and, once known, its resources (null until then;
 * callers fall back to the context's resources).
 */
public final class BaseEnv {
    public static volatile ClassLoader BASE_CLASSLOADER = BaseEnv.class.getClassLoader();
    public static volatile Resources BASE_RESOURCES;

    private BaseEnv() {
    }
}
