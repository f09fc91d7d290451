/*
 * Replaces the ShortcutManager's internal service object with a dynamic proxy, so shortcut
 * publishing calls pass through invoke before they reach the real service. For updateShortcuts,
 * setDynamicShortcuts and addDynamicShortcuts, invoke takes the ShortcutInfo list out of the
 * ParceledListSlice argument. For pushDynamicShortcut, it takes the first ShortcutInfo argument.
 * Each of these shortcuts has its icon rebuilt from a remapped resource id using AppEnv.context,
 * and the call then goes on to the wrapped service. Each method first asks PatchProxy whether a
 * patch takes over, and returns early if so.
 */
package hook;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import live.util2.LiveUtils;
import app.process.AppEnv;
import app.reflect2.FieldReader;
import app.reflect2.ReflectInvoker;
import app.core.runtime.hotupdate.util.Logger2;
import app.core.runtime.hotupdate.util.ProxyUtils;
import app.core.runtime.hotupdate.util.ResourceIdMapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class ShortcutManagerHook implements InvocationHandler {
    /**
     * Shared by every PatchProxy.proxy check in this class, static and instance alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The original service object; every intercepted call, hooked or not, is finally forwarded to
     * it.
     */
    public final Object target;

    /**
     * Class-level locking means concurrent callers run one at a time, so a later caller sees the
     * marker from an earlier install instead of wrapping the proxy again.
     */
    public static synchronized void hookShortcutManager(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 118964);
        if (proxy.isSupported) {
            return;
        }
        // ShortcutManager only exists from API 25, so older devices are left untouched.
        if (Build.VERSION.SDK_INT < 25) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(ShortcutManager.class);
            Object fieldReader = FieldReader.readField(shortcutManager, "mService", true);
            if (fieldReader == null) {
                return;
            }
            // the service is already a hook proxy
            if (fieldReader.toString().startsWith("T_HOOK->")) {
                return;
            }
            PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{fieldReader}, null, changeQuickRedirect, true, 118963);
            // The proxy implements every interface of the service's class, so ShortcutManager's
            // typed calls on mService still resolve.
            FieldReader.writeField(shortcutManager, "mService", hookResult.isSupported ? hookResult.result : ProxyUtils.newProxyInstance(ProxyUtils.getAllInterfaces(fieldReader.getClass()), new ShortcutManagerHook(fieldReader)), true);
            Logger2.info("hook ShortcutManager success, ctx: " + context);
        } catch (Throwable th) {
            // Any reflection failure is only printed, and the manager keeps whatever mService
            // held.
            th.printStackTrace();
        }
    }

    public ShortcutManagerHook(Object target) {
        this.target = target;
    }

    /**
     * Reads the shortcut's Icon, gets its resource id through getResId, and maps it with
     * ResourceIdMapper. It then stores a new resource icon built against the given context in
     * place of the old one. An icon that is not resource-based makes the lookup throw, and the
     * throwable is printed, leaving the icon unchanged.
     */
    public final void fixShortcutIcon(ShortcutInfo shortcutInfo, Context context) {
        if (PatchProxy.proxy(new Object[]{shortcutInfo, context}, this, changeQuickRedirect, false, 118966).isSupported || shortcutInfo == null || Build.VERSION.SDK_INT < 25) {
            return;
        }
        try {
            FieldReader.writeField(shortcutInfo, "mIcon", Icon.createWithResource(context, ResourceIdMapper.mapResId(((Integer) ReflectInvoker.invokeNoArgs((Icon) FieldReader.readField(shortcutInfo, "mIcon", true), "getResId", true)).intValue())), true);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override // java.lang.reflect.InvocationHandler
    public Object invoke(Object proxyInstance, Method method, Object[] args) throws Throwable {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{proxyInstance, method, args}, this, changeQuickRedirect, false, 118965);
        if (proxy.isSupported) {
            return proxy.result;
        }
        String name = method.getName();
        // -1 means no hooked name matched; such calls skip all rewriting and are simply forwarded.
        int methodKind = -1;
        switch (name) {
            case "addDynamicShortcuts":
                methodKind = 3;
                break;
            case "updateShortcuts":
                methodKind = 1;
                break;
            case "pushDynamicShortcut":
                methodKind = 4;
                break;
            case "setDynamicShortcuts":
                methodKind = 2;
                break;
            case "toString":
                methodKind = 0;
                break;
            default:
                break;
        }
        if (methodKind == 0) {
            // Produces "T_HOOK->" followed by the target's own string; the check at hook time
            // relies on this prefix.
            return LiveUtils.newBuilder("T_HOOK->").append(this.target).toString();
        }
        if (methodKind == 1 || methodKind == 2 || methodKind == 3) {
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 118962).isSupported && args != null && Build.VERSION.SDK_INT >= 25) {
                Context context = AppEnv.context;
                if (context != null) {
                    Object listSlice = null;
                    int index = 0;
                    while (true) {
                        if (index >= args.length) {
                            break;
                        } else if ("android.content.pm.ParceledListSlice".equals(args[index].getClass().getName())) {
                            listSlice = args[index];
                            break;
                        } else {
                            index++;
                        }
                    }
                    if (listSlice != null) {
                        try {
                            // keeps the IllegalAccessException catch below valid
                            if (false) {
                                throw (IllegalAccessException) null;
                            }
                            // The ShortcutInfo objects in the slice's list are changed in place,
                            // so the same args carry the new icons when forwarded below.
                            List arrayList = (List) FieldReader.readField(listSlice, "mList", true);
                            if (arrayList != null) {
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    fixShortcutIcon((ShortcutInfo) it.next(), context);
                                }
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (methodKind == 4 && !PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 118967).isSupported && args != null && Build.VERSION.SDK_INT >= 25) {
            Context context = AppEnv.context;
            if (context != null) {
                ShortcutInfo shortcutInfo = null;
                int index = 0;
                while (true) {
                    if (index >= args.length) {
                        break;
                    } else if (args[index] instanceof ShortcutInfo) {
                        shortcutInfo = (ShortcutInfo) args[index];
                        break;
                    } else {
                        index++;
                    }
                }
                // If no argument is a ShortcutInfo, null is passed and fixShortcutIcon returns at
                // its null check.
                fixShortcutIcon(shortcutInfo, context);
            }
        }
        try {
            // The original args are forwarded as they are; any icon changes were already made
            // inside those objects.
            return method.invoke(this.target, args);
        } catch (InvocationTargetException e) {
            // Unwraps reflection's wrapper, so callers see the service's own exception rather than
            // InvocationTargetException.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
