/*
 * Routes three schema-URI hosts to actions that leave the current screen: launching another
 * installed app, opening an app-store details page, or returning to a named activity of a given
 * package. canHandle checks only the URI host, and both handle overloads dispatch on the same host
 * strings. One overload takes the URI as passed; the other reads it from the model. The open and
 * mall paths read the target package from the pkg_name_android query parameter, while the return
 * path uses the package and activity names carried by the ThirdAppSchemaModel. Every method but
 * launchMarketDetail first asks PatchProxy, and launchMarketDetail returns early when PatchProxy
 * reports support; the value-returning methods return PatchProxy's result instead of running their
 * body.
 */
package app.live.schema.handler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel;
import com.bytedance.android.livesdk.schema.model.ThirdAppSchemaModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.resolver.SchemaHandler;
import app.logging.LogUtils;
import app.live.recordpreview.PackageUtils;

/**
 * Handles {@code webcast_open_third_app}, {@code webcast_open_mall}, and {@code webcast_return_third_app}.
 */
public class ThirdAppSchemaHandler implements SchemaHandler<BaseSchemaModel> {
    /**
     * Static redirect handle passed to every PatchProxy call, shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns false when no package is given or the launch fails; open_mall counts only when its
     * value is exactly "1". Example: pkg_name_android set, open_mall=1 and the package not
     * installed opens the store page and returns true; with open_mall=0 it always tries a direct
     * launch.
     */
    public final boolean handleOpenThirdApp(Context context, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 84737);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String pkgName = uri.getQueryParameter("pkg_name_android");
        boolean openMall = "1".equals(uri.getQueryParameter("open_mall"));
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        // Falls back to the store page only when the mall was requested and the app is not installed.
        if (!openMall || PackageUtils.isPackageInstalled(context, pkgName)) {
            return launchApp(context, pkgName);
        }
        launchMarketDetail(context, pkgName);
        return true;
    }

    public static void launchMarketDetail(Context context, String pkgName) {
        if (PatchProxy.proxy(new Object[]{context, pkgName}, null, changeQuickRedirect, true, 84744).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry; startActivity then throws, and the exception is caught, logged and turned into false.
     */
    private boolean launchApp(Context context, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkgName}, this, changeQuickRedirect, false, 84743);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkgName));
            return true;
        } catch (Exception e) {
            LogUtils.errorThrowable("ThirdAppSchemaHandler", e);
        }
        return false;
    }

    /**
     * Unlike handleOpenThirdApp, this ignores open_mall and never checks whether the package is
     * installed.
     */
    public final boolean handleOpenMall(Context context, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 84740);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String pkgName = uri.getQueryParameter("pkg_name_android");
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        launchMarketDetail(context, pkgName);
        // Reported as handled once the store intent is started, as in handleOpenThirdApp.
        return true;
    }

    /**
     * Builds an explicit MAIN/LAUNCHER intent from the model's package and activity names.
     * RESET_TASK_IF_NEEDED brings an existing task of that app forward in its launch state.
     */
    public final boolean handleReturnThirdApp(Context context, ThirdAppSchemaModel schemaModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, schemaModel}, this, changeQuickRedirect, false, 84739);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (schemaModel == null || TextUtils.isEmpty(schemaModel.getActName()) || TextUtils.isEmpty(schemaModel.getPkgName())) {
            return false;
        }
        try {
            if (schemaModel.getActName() == null || schemaModel.getPkgName() == null) {
                return false;
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(schemaModel.getPkgName(), schemaModel.getActName()));
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // When the target is this app's own package, the activity must resolve and be
            // exported; otherwise the method returns false without starting anything.
            if (TextUtils.equals(schemaModel.getPkgName(), context.getPackageName())) {
                ActivityInfo activityInfo = intent.resolveActivityInfo(context.getPackageManager(), 0);
                if (activityInfo == null || !activityInfo.exported) {
                    return false;
                }
            }
            context.startActivity(intent);
            LogUtils.error("ReturnThirdApp", schemaModel.getPkgName() + "-" + schemaModel.getActName());
            return true;
        } catch (Exception e) {
            LogUtils.error("ReturnThirdApp-error", e.toString());
        }
        return false;
    }

    @Override
    public boolean canHandle(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 84741);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (uri == null) {
            return false;
        }
        // Matching is on the host alone; scheme and path are not checked, so any scheme with one
        // of these hosts is accepted.
        String host = uri.getHost();
        return TextUtils.equals("webcast_open_third_app", host)
            || TextUtils.equals("webcast_open_mall", host)
            || TextUtils.equals("webcast_return_third_app", host);
    }

    @Override
    public boolean handle(Context context, Uri uri, BaseSchemaModel baseSchemaModel) {
        // The model must be a ThirdAppSchemaModel or null, since the cast runs before any other
        // check.
        ThirdAppSchemaModel schemaModel = (ThirdAppSchemaModel) baseSchemaModel;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, schemaModel}, this, changeQuickRedirect, false, 84738);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context == null) {
            return false;
        }
        // The host picks the path. The model is used only for the return path, while the other two
        // read their parameters from the given uri.
        if (TextUtils.equals("webcast_open_third_app", uri.getHost())) {
            return handleOpenThirdApp(context, uri);
        }
        if (TextUtils.equals("webcast_open_mall", uri.getHost())) {
            return handleOpenMall(context, uri);
        }
        if (TextUtils.equals("webcast_return_third_app", uri.getHost())) {
            return handleReturnThirdApp(context, schemaModel);
        }
        return false;
    }

    @Override
    public boolean handle(Context context, BaseSchemaModel baseSchemaModel) {
        ThirdAppSchemaModel schemaModel = (ThirdAppSchemaModel) baseSchemaModel;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, schemaModel}, this, changeQuickRedirect, false, 84742);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context == null) {
            return false;
        }
        // Returns false without a model or its URI, so this overload needs the URI carried inside
        // the model.
        if (schemaModel == null || schemaModel.getUri() == null) {
            return false;
        }
        Uri uri = schemaModel.getUri();
        String host = uri.getHost();
        if (TextUtils.equals("webcast_open_third_app", host)) {
            return handleOpenThirdApp(context, uri);
        }
        if (TextUtils.equals("webcast_open_mall", host)) {
            return handleOpenMall(context, uri);
        }
        if (TextUtils.equals("webcast_return_third_app", host)) {
            return handleReturnThirdApp(context, schemaModel);
        }
        return false;
    }
}
