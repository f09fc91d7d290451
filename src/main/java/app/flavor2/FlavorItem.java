/*
 * Holds a tag together with a fully qualified class name and a method name. It derives the class
 * name without its package by cutting after the last dot. toString prints the three fields on
 * separate lines through the LiveUtils builder helpers. When PatchProxy.proxy reports a supported
 * patch result, toString returns that result instead of running its own body.
 */
package app.flavor2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

public class FlavorItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String className;
    public String itemTag;
    public String methodName;

    public FlavorItem(String itemTag, String className, String methodName) {
        this.itemTag = itemTag;
        this.className = className;
        this.methodName = methodName;
    }

    /** The class name without its package, e.g. "BuxBaseApplication$3" for "com.x.BuxBaseApplication$3". */
    public String getClassSimpleName() {
        // With no dot in the name, lastIndexOf gives -1, so the whole name is returned.
        return className == null ? null : className.substring(className.lastIndexOf('.') + 1);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134413);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = LiveUtils.newBuilder("FlavorItem{\nitemTag='");
        LiveUtils.appendAll(sb, this.itemTag, '\'', ", \nclassName='");
        LiveUtils.appendAll(sb, this.className, '\'', ", \nmethodName='");
        return LiveUtils.appendAllToString(sb, this.methodName, '\'', "}\n");
    }
}
