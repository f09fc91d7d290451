package hook;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect2.FieldReader;
import app.reflect2.ReflectInvoker;
import app.hotupdate.util.ProxyFactory;
import app.hotupdate.util.ResourceIdMapper;
import live.util2.LiveUtils;

public class NotificationManagerHook implements InvocationHandler {

    public final Object target;

    public NotificationManagerHook(Object target) {
        this.target = target;
    }

    /**
     * The "T_HOOK->" check stops an installed proxy from being wrapped again. The static sService
     * field is replaced, so later NotificationManager calls in the process that read it go through
     * this proxy.
     */
    public static synchronized void hookNotificationManager() {
        try {
            Object mService = ReflectInvoker.invokeStaticMethod(NotificationManager.class,
                    "getService", null, null, true);

            if (mService == null || mService.toString().startsWith("T_HOOK->")) {
                return;
            }

            Field sServiceField = FieldReader.getField(NotificationManager.class, "sService", true);
            sServiceField.set(null, ProxyFactory.createProxy(ProxyFactory.getAllInterfaces(mService.getClass()),
                    new NotificationManagerHook(mService)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        switch (method.getName()) {
            case "toString": {
                return LiveUtils.newBuilder("T_HOOK->")
                        .append(target).toString();
            }
            case "enqueueNotificationWithTag": {
                if (args == null) {
                    break;
                }
                int notificationIndex = -1;
                // The notification is looked for at the second-to-last position first, then by
                // scanning from the end, so with several the last one wins. If none is found, the
                // call goes through unchanged.
                if (args.length >= 2 && args[args.length - 2] instanceof Notification) {
                    notificationIndex = args.length - 2;
                } else {
                    for (int index = args.length - 1; index >= 0; --index) {
                        if (args[index] instanceof Notification) {
                            notificationIndex = index;
                            break;
                        }
                    }
                }
                if (notificationIndex < 0) {
                    break;
                }
                Notification notification = (Notification) args[notificationIndex];
                int smallIconId;
                // From SDK 23 a small Icon object may be set. Its resource id is read, with
                // notification.icon as the fallback if reading fails.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notification.getSmallIcon() != null) {
                    Icon icon = notification.getSmallIcon();
                    try {
                        smallIconId = (int) ReflectInvoker.invokeNoArgs(icon, "getResId", true);
                    } catch (Throwable ignore) {
                        ignore.printStackTrace();
                        smallIconId = notification.icon;
                    }
                    try {
                        // Clearing mSmallIcon leaves the mapped id written to notification.icon
                        // below as the only small icon on this object.
                        FieldReader.writeField(notification, "mSmallIcon", null, true);
                    } catch (Throwable ignore) {
                        ignore.printStackTrace();
                    }
                } else {
                    smallIconId = notification.icon;
                }
                notification.icon = ResourceIdMapper.mapResourceId(smallIconId);
                break;
            }
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
