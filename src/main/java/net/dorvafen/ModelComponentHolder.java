/*
 * Keeps the most recently created MLModelComponent; one shared holder lives in the nested
 * Singleton class.
 */
package net.dorvafen;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ml.MLModelComponent;
import com.ss.android.ml.MLModelConfig;

public class ModelComponentHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MLModelComponent component;

    /**
     * INSTANCE is built when Singleton is first initialized, and JVM class initialization makes
     * that happen once.
     */
    public static class Singleton {
        public static final ModelComponentHolder INSTANCE = new ModelComponentHolder();

    }

    /**
     * Each call replaces component with a new MLModelComponent and returns it; a patched result is
     * returned without touching component.
     */
    public MLModelComponent createComponent(MLModelConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 120400);
        return proxy.isSupported ? (MLModelComponent) proxy.result :
                (component = new MLModelComponent(config));
    }
}
