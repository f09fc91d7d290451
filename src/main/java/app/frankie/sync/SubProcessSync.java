/*
 * Keeps the patch list in step between app processes: savePatchInfo writes patchVersion and the
 * joined list to private SharedPreferences, and queryFromProvider fetches the list through a
 * content provider named after the package. The static fields are shared state set from outside,
 * and patchVersion must be non-null before either method runs. A "notify" call on the same
 * provider is sent when the list changes under an unchanged version, or when offline mode clears
 * the list.
 */
package app.frankie.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.frankie.model.PatchItem;
import app.frankie.util.PatchUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多进程同步类
 */
public class SubProcessSync {

    private static final String IES_PATCH_PREF_KEY = "ies_patch";
    private static final String PATCH_VERSION_KEY = "patch_version_key";
    private static final String PATCH_KEY = "patch_key";
    private static final String PATCH_SPLIT = ";";

    /**
     * Set by updateSubProcessSupport and read by notifySubProcess to gate notifications that are
     * not offline.
     */
    public static boolean supportSubProcess;
    public static String patchVersion;

    public static void updateSubProcessSupport(List<PatchItem> list, boolean patchSupport) {
        // When patching is unsupported the flag keeps its previous value.
        if (!patchSupport) return;
        if (list.size() <= 0) {
            supportSubProcess = false;
            return;
        }

        // Only the first item decides, so a first item without support gives false even if later
        // items have it.
        if (list.size() > 0 && list.get(0).supportSubProcess) {
            supportSubProcess = true;
        } else {
            supportSubProcess = false;
        }
        Log.d("Frankie", "checkIsSupportSubProccess:" + supportSubProcess);
    }

    public static List<PatchItem> queryFromProvider(Context application) {
        try {
            Uri uri = Uri.parse("content://" + application.getPackageName() + ".frankie");
            // A null Bundle leaves both version and list empty.
            Bundle bundle = application.getContentResolver().call(uri, "query", null, null);
            String queryPatchVersion = "";
            String patchStr = "";
            if (bundle != null) {
                queryPatchVersion = bundle.getString(PATCH_VERSION_KEY);
                patchStr = bundle.getString(PATCH_KEY);
            }
            // A version mismatch, or any exception such as a null patchVersion, falls through to
            // an empty list.
            if (patchVersion.equals(queryPatchVersion)) {
                //返回同步结果，如果版本不一致则返回为空
                return PatchUtils.splitToPatchList(patchStr, PATCH_SPLIT);
            }
        } catch (Exception e) {
            Log.e("Frankie", "queryFromProvider failed: " + Log.getStackTraceString(e));
        }
        return new ArrayList<>();
    }

    public static boolean isAsyncLoad(List<PatchItem> list) {
        // One non-null item with asyncLoad false makes the load synchronous, and null items are
        // ignored.
        if (list.size() <= 0) {
            Log.d("Frankie", "list.size()==0;isAsyncLoad:true");
            return true;
        }
        for (PatchItem item : list) {
            if (item != null && !item.asyncLoad) {
                Log.d("Frankie", "isAsyncLoad:false");
                return false;
            }
        }
        Log.d("Frankie", "isAsyncLoad:true");
        return true;
    }

    public static void notifySubProcess(Context application, boolean offline) {
        //非离线且不支持子进程则不触发通知
        if (!offline && !supportSubProcess) return;

        // Offline mode notifies even when sub-processes are unsupported.
        try {
            Uri uri = Uri.parse("content://" + application.getPackageName() + ".frankie");
            application.getContentResolver().call(uri, "notify", null, null);
        } catch (Exception e) {
            Log.e("Frankie", "sharePref notifySubProcess error!");
        }
    }

    public static void clearPatchAndNotify(Context application, boolean offline) {
        if (offline) {
            clearPatch(application);
            Log.d("Frankie", "offline!! notifySubProcess");
            notifySubProcess(application, true);
        }

    }

    private static void clearPatch(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(IES_PATCH_PREF_KEY, Context.MODE_PRIVATE).edit();
        // Only the list is blanked and the stored version kept; commit writes synchronously, so
        // the list is cleared before the notify that follows it in clearPatchAndNotify.
        editor.putString(PATCH_KEY, "");
        editor.commit();
    }

    public static void savePatchInfo(Context application, List<PatchItem> list, boolean patchSupport) {
        if (!patchSupport) return;

        SharedPreferences sharedPreferences = application.getSharedPreferences(IES_PATCH_PREF_KEY, Context.MODE_PRIVATE);
        String listString = PatchUtils.patchListToString(list, PATCH_SPLIT);

        // Example: stored version 2, patchVersion 2 and a new list means write and notify; a
        // different patchVersion means write without notifying.
        boolean dataNotChanged = patchVersion.equals(sharedPreferences.getString(PATCH_VERSION_KEY, null));
        boolean patchListNotChanged = listString.equals(sharedPreferences.getString(PATCH_KEY, ""));

        //no data changed.
        if (dataNotChanged && patchListNotChanged) return;

        //do real store
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PATCH_VERSION_KEY, patchVersion);
        editor.putString(PATCH_KEY, listString);
        // apply persists asynchronously, so the notify below can run before the disk write
        // finishes.
        editor.apply();

        //same patch version but patch list changed: notify sub p
        if (dataNotChanged && !patchListNotChanged) {
            notifySubProcess(application, false);
            Log.d("Frankie", "sp changed! notifySubProcess");
        }

    }

    public static boolean checkSpAvailable(Context context) {
        try {
            // Only probes that the file opens; any Throwable yields false.
            context.getSharedPreferences(IES_PATCH_PREF_KEY, Context.MODE_PRIVATE);
            Log.d("Frankie", "try to get sp successfully!");
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("Frankie", "try to get sp failed,skip init!");
        }
        return false;
    }
}
