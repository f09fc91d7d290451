package hook;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Parcel;
import android.widget.RemoteViews;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect2.FieldReader;
import app.hotupdate.util.Logger2;
import app.hotupdate.util.ProxyFactory;
import app.hotupdate.util.ResourceIdMapper;
import live.util2.LiveUtils;

/**
 * 拦截IAppWidgetService，用于纠正桌面小部件的resId
 */
public class AppWidgetManagerHook implements InvocationHandler {

    /**
     * The real service object. Every call, whether rewritten or not, ends up here.
     */
    public final Object target;

    public AppWidgetManagerHook(Object target) {
        this.target = target;
    }

    /**
     * Can be called repeatedly. A service whose toString starts with "T_HOOK->" is already this
     * proxy, so it is not wrapped a second time. A null ctx or any failure leaves the manager
     * unchanged.
     */
    public static synchronized void hookAppWidgetManager(Context ctx) {
        if (ctx == null) {
            return;
        }

        try {

            AppWidgetManager appWidgetManager = (AppWidgetManager) ctx.getSystemService("appwidget");

            Object mService = FieldReader.readField(appWidgetManager, "mService", true);

            if (mService == null || mService.toString().startsWith("T_HOOK->")) {
                return;
            }

            FieldReader.writeField(appWidgetManager, "mService",
                    ProxyFactory.createProxy(ProxyFactory.getAllInterfaces(mService.getClass()),
                            new AppWidgetManagerHook(mService)), true);

            Logger2.logInfo("hook AppWidgetManager success, ctx: " + ctx);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every action has its viewId remapped first. Only group add and remove actions need more
     * work, and add recurses into its nested RemoteViews.
     */
    public final void correctViewGroupAction(Object viewGroupAction) {
        if (viewGroupAction == null) {
            return;
        }

        String viewGroupClzName = viewGroupAction.getClass().getName();

        hookViewAction(viewGroupAction);

        switch (viewGroupClzName) {
            case "android.widget.RemoteViews$ViewGroupActionRemove": {
                correctViewGroupActionRemove(viewGroupAction);
                break;
            }

            case "android.widget.RemoteViews$ViewGroupActionAdd": {
                correctViewGroupActionAdd(viewGroupAction);
                break;
            }
        }
    }

    private void hookViewAction(Object viewAction) {
        try {
            Integer viewIdObj = (Integer) FieldReader.readField(viewAction, "viewId", true);
            FieldReader.writeField(viewAction, "viewId", ResourceIdMapper.mapResourceId(viewIdObj), true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void correctViewGroupActionRemove(Object viewGroupActionRemove) {
        try {

            Integer viewToKeep = (Integer) FieldReader.readField(viewGroupActionRemove, "mViewIdToKeep", true);

            viewToKeep = ResourceIdMapper.mapResourceId(viewToKeep);

            FieldReader.writeField(viewGroupActionRemove, "mViewIdToKeep", viewToKeep, true);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void correctViewGroupActionAdd(Object viewGroupActionAdd) {
        try {
            RemoteViews mNestedViews = (RemoteViews) FieldReader.readField(viewGroupActionAdd, "mNestedViews", true);

            if (mNestedViews != null) {
                correctRemoteViews(mNestedViews);
            } else {
                Logger2.logError("ThanosAppWidgetManager.correctViewGroupActionAdd failed: action.mNestedViews == null", null);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Layout ids and actions are handled in separate try blocks, so a failure in one does not skip
     * the other. Each action also has its own catch, so one bad action does not stop the rest.
     */
    public final void correctRemoteViews(RemoteViews remoteViews) {
        try {
            Integer layoutId = (Integer) FieldReader.readField(remoteViews, "mLayoutId", true);
            Integer lightBackgroundLayoutId = (Integer) FieldReader.readField(remoteViews, "mLightBackgroundLayoutId", true);

            layoutId = ResourceIdMapper.mapResourceId(layoutId);
            lightBackgroundLayoutId = ResourceIdMapper.mapResourceId(lightBackgroundLayoutId);

            FieldReader.writeField(remoteViews, "mLayoutId", layoutId, true);
            FieldReader.writeField(remoteViews, "mLightBackgroundLayoutId", lightBackgroundLayoutId, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {

            List<Object> mActions = (List<Object>) FieldReader.readField(remoteViews, "mActions", true);

            for (Object action : mActions) {
                try {
                    correctViewGroupAction(action);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        // The four update methods only have their RemoteViews argument replaced. All calls, these
        // included, are then forwarded to target.
        switch (method.getName()) {
            case "toString": {
                return LiveUtils.newBuilder("T_HOOK->").append(target)
                        .toString();
            }

            case "updateAppWidget": {
                correctRemoteViewsArg(args);
                break;
            }

            case "updateAppWidgetIds": {
                correctRemoteViewsArg(args);
                break;
            }

            case "updateAppWidgetProvider": {
                correctRemoteViewsArg(args);
                break;
            }

            case "partiallyUpdateAppWidget": {
                correctRemoteViewsArg(args);
                break;
            }
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    /**
     * Only the first RemoteViews argument is handled; any later ones pass through as they are.
     */
    private void correctRemoteViewsArg(Object[] args) {
        if (args == null) {
            return;
        }

        RemoteViews remoteViews = null;
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];

            if (arg instanceof RemoteViews) {
                remoteViews = (RemoteViews) arg;

                // work on a parcel copy and pass that copy on instead of the caller's instance
                Parcel tempParcel = Parcel.obtain();
                try {
                    remoteViews.writeToParcel(tempParcel, 0);
                    // Rewinds so the constructor reads from the start of what was just written.
                    tempParcel.setDataPosition(0);
                    remoteViews = new RemoteViews(tempParcel);
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    // Recycled on every path, including a failed copy.
                    tempParcel.recycle();
                }

                // If the copy failed, remoteViews still holds the caller's object. In that case
                // args is left as is, and that object is corrected in place.
                if (remoteViews != null && remoteViews != arg) {
                    args[index] = remoteViews;
                }
                break;
            }
        }

        if (remoteViews != null) {
            correctRemoteViews(remoteViews);
        }
    }
}
