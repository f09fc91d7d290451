/*
 * Media and camera helpers: they turn file paths into content Uris and back, pick a cache
 * directory for a tag, and start camera capture or image picking once runtime permissions are
 * granted. Every public method first passes its arguments to PatchProxy.proxy with the shared
 * changeQuickRedirect field, and returns the proxied result when isSupported is true, so the code
 * below runs only when no redirect takes the call. takePhoto and pickImage deliver their results
 * to the caller's onActivityResult under the given request code, where getPathFromUri can turn a
 * returned content Uri into a path.
 */
package app.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.core.utils.GarviNiaFileProvider;
import com.bytedance.android.live.utility.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.permission.callback.PermissionResultListener;
import app.permission.util.PermissionRequester;

import java.io.File;
import java.io.IOException;

public class ChallengeManager {
    /**
     * Static redirect hook passed to every PatchProxy.proxy call in this class, including the
     * calls inside the anonymous permission listeners, which read this outer field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Finds the MediaStore image row whose DATA column equals imgPath and builds a content Uri
     * from its _ID; for example, id 42 gives EXTERNAL_CONTENT_URI with "/42" appended. It returns
     * null for an empty path, when no row matches, or when the query throws.
     */
    public static Uri getImageUriFromPath(final Context context, final String imgPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imgPath}, null, changeQuickRedirect, true, 9020);
        if (result.isSupported) return (Uri) result.result;
        if (StringUtils.isEmpty(imgPath)) return null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    MediaStore.Images.ImageColumns.DATA + "= ?",
                    new String[]{imgPath}, null);
            // Only the first matching row is used, so if several rows share the same path, the
            // others are ignored.
            if (cursor.moveToFirst()) {
                // The _ID is read as a string and parsed; a value that isn't numeric throws here,
                // the catch below takes it, and the method returns null.
                long id = Long.parseLong(cursor.getString(0));
                Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return ContentUris.withAppendedId(baseUri, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on every path, including the early return from inside the
            // try, so the cursor is closed whether or not a row matched.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Chooses a strategy by scheme: no scheme or "file" gives the Uri path, "http" gives the whole
     * Uri string, and "content" reads the DATA column with a fallback lookup. Any other scheme,
     * such as "https", leaves the result null; for "content" the result is "" rather than null
     * when both lookups find nothing.
     */
    public static String getPathFromUri(Context mContext, final Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, uri}, null, changeQuickRedirect, true, 9024);
        if (result.isSupported) return (String) result.result;
        if (uri == null) return null;
        String path = null;
        String scheme = uri.getScheme();
        if (StringUtils.isEmpty(scheme) || "file".equals(scheme)) {
            path = uri.getPath();
        } else if ("http".equals(scheme)) {
            path = uri.toString();
        } else if ("content".equals(scheme)) {
            String[] filePathColumns = {MediaStore.Images.ImageColumns.DATA};
            // Starting from "" instead of null means a first query that matches nothing or throws
            // still leads into the fallback lookup below.
            path = "";
            Cursor c = null;
            try {
                // First attempt: ask the Uri's own provider for the DATA column; any exception is
                // swallowed, so the fallback lookup runs instead.
                c = mContext.getContentResolver().query(uri, filePathColumns, null, null, null);
                if (c.moveToFirst()) path = c.getString(0);
                c.close();
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Exception e) {
                    }
                }
            }
            if (StringUtils.isEmpty(path)) {
                // Fall back to looking the path up in the image media store
                try {
                    // Get path by id
                    String id = uri.getLastPathSegment();
                    // Ids of the form "image:123" carry a prefix; the split keeps the text after
                    // the first colon, "123", which is then matched against the MediaStore image
                    // _ID column.
                    if (!StringUtils.isEmpty(id) && id.contains(":")) id = id.split(":")[1];
                    // The cursor variable is reused; the cursor from the first query was already
                    // closed in its finally block.
                    c = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumns, MediaStore.Images.ImageColumns._ID + "= ?", new String[]{id}, null);
                    if (c.moveToFirst()) path = c.getString(0);
                    c.close();
                } catch (Exception e) {
                } finally {
                    if (c != null) {
                        try {
                            c.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return path;
    }


    /**
     * Returns a subdirectory named tag under an app cache base, creating it when needed. The base
     * comes from a redirect when one exists; when STORAGE_SECURE_OPT is on, it is the app-specific
     * external cache, falling back to internal cache; otherwise it follows the
     * storage-and-permission path below.
     */
    public static File getCacheDirectory(Context context, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, tag}, null, changeQuickRedirect, true, 9029);
        if (result.isSupported) return (File) result.result;
        File appCacheDir = null;
        // Each nested proxy call is a separate point where a redirect can replace one sub-step on
        // its own; the code that follows each one is the default for that step.
        PatchProxyResult baseDirResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9022);
        if (baseDirResult.isSupported) {
            appCacheDir = (File) baseDirResult.result;
        } else if (LiveConfigSettingKeys.STORAGE_SECURE_OPT.getValue()) {
            PatchProxyResult secureDirResult = PatchProxy.proxy(new Object[]{context, new Byte((byte) 1)}, null, changeQuickRedirect, true, 9023);
            if (secureDirResult.isSupported) {
                appCacheDir = (File) secureDirResult.result;
            } else {
                // getExternalCacheDir returns null when shared storage is unavailable, so the
                // internal cache directory takes over.
                appCacheDir = context.getExternalCacheDir();
                if (appCacheDir == null) {
                    appCacheDir = context.getCacheDir();
                }
            }
        } else {
            PatchProxyResult legacyDirResult = PatchProxy.proxy(new Object[]{context, new Byte((byte) 1)}, null, changeQuickRedirect, true, 9025);
            if (legacyDirResult.isSupported) {
                appCacheDir = (File) legacyDirResult.result;
            } else {
                // The state starts empty, so a NullPointerException from getExternalStorageState
                // counts as "not mounted" and the internal cache is used.
                String externalStorageState = "";
                try {
                    externalStorageState = Environment.getExternalStorageState();
                } catch (NullPointerException e) {
                }
                if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
                    PatchProxyResult permissionResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9032);
                    // The external directory is tried only when storage is mounted and
                    // WRITE_EXTERNAL_STORAGE is granted, either by the permission check or by a
                    // redirect's answer.
                    if (permissionResult.isSupported ? (Boolean) permissionResult.result
                            : context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        PatchProxyResult externalDirResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9021);
                        if (externalDirResult.isSupported) {
                            appCacheDir = (File) externalDirResult.result;
                        } else {
                            // Builds <external storage>/Android/data/<package name>/cache by hand,
                            // instead of asking the Context for it.
                            File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
                            File externalCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
                            if (!externalCacheDir.exists()) {
                                if (!externalCacheDir.mkdirs()) {
                                    // When mkdirs fails, appCacheDir stays null, so the internal
                                    // fallbacks below apply.
                                    Log.w("LiveSDK_AppUtil", "Unable to create external cache directory");
                                } else {
                                    try {
                                        // The ".nomedia" marker tells media scanners to skip the
                                        // cached files; if it can't be created, that is only
                                        // logged and the directory is still used.
                                        new File(externalCacheDir, ".nomedia").createNewFile();
                                    } catch (IOException e) {
                                        Log.i("LiveSDK_AppUtil", "Can't create \".nomedia\" file in application external cache directory");
                                    }
                                    appCacheDir = externalCacheDir;
                                }
                            } else {
                                appCacheDir = externalCacheDir;
                            }
                        }
                    }
                }
                // Fallback order: the Context's internal cache directory, then the fixed path
                // /data/data/<package name>/cache/.
                if (appCacheDir == null) {
                    appCacheDir = context.getCacheDir();
                }
                if (appCacheDir == null) {
                    String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
                    Log.w("LiveSDK_AppUtil", String.format("Can't define system cache directory! '%s' will be used.", cacheDirPath));
                    appCacheDir = new File(cacheDirPath);
                }
            }
        }

        // mkdir creates only the final tag level, so it relies on the base directory already
        // existing; if the tag directory can't be made, the base directory is returned instead.
        final File dir = new File(appCacheDir, tag);
        if (dir.exists() || dir.mkdir()) return dir;
        else
            return appCacheDir;
    }

    /**
     * Launches camera capture that writes the picture to outputDir/fileName. If storage is not
     * mounted, it shows a toast and stops; otherwise it requests CAMERA and WRITE_EXTERNAL_STORAGE
     * and builds the intent only in the granted callback. The result goes to the fragment when it
     * is non-null, otherwise to the activity, with requestCode.
     */
    public static void takePhoto(final Activity activity, final Fragment fragment, final int requestCode, final String outputDir, final String fileName) {
        if (PatchProxy.proxy(new Object[]{activity, fragment, new Integer(requestCode), outputDir, fileName}, null, changeQuickRedirect, true, 9033).isSupported) {
            return;
        }
        final String status = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(status)) {
            UIUtils.displayToastWithIcon(activity, R.drawable.garvinia_close_popup_textpage, R.string.garvinia_core_photo_error_no_sdcard);
            return;
        }
        PermissionRequester.Builder builder = PermissionRequester.with(activity);
        // The denied and never-ask callbacks point at static methods that do nothing beyond their
        // proxy check, so a refusal ends the flow with no message.
        builder.deniedCallback = ChallengeManager::onCameraDenied;
        builder.neverAskCallback = ChallengeManager::onCameraNeverAsk;
        builder.request(new PermissionResultListener() {
            @Override
            public void onGrantedPermissions(String... strings) {
                if (PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 9019).isSupported) {
                    return;
                }
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                final File path = new File(outputDir);
                if (!path.exists()) {
                    path.mkdirs();
                }
                File file = new File(path, fileName);
                // The provider authority must equal the package name plus ".garvinia_provider" to
                // match the declared FileProvider.
                Uri uri = GarviNiaFileProvider.getUri(activity, activity.getPackageName() + ".garvinia_provider", file);
                // From Android N on, another app needs explicit grants for a content Uri; the read
                // and write flags let the camera app write the photo into it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //for camera
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // EXTRA_OUTPUT makes the camera store the full-size image at that Uri, so the
                // result intent does not carry the picture itself.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // startActivityForResult throws when no app handles the capture intent; any
                // exception here shows the "no camera" toast instead of crashing.
                try {
                    // The fragment is preferred so the result reaches the fragment's own
                    // onActivityResult rather than only the host activity.
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivityForResult(intent, requestCode);
                    }
                } catch (Exception e) {
                    UIUtils.displayToastWithIcon(activity, R.drawable.garvinia_close_popup_textpage, R.string.garvinia_core_photo_error_no_camera);
                }
            }

            @Override
            public void onDeniedPermissions(String... strings) {
                if (PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 9018).isSupported) {
                    return;
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Denial callback for the camera request; apart from the proxy check it has no body.
     */
    public static void onCameraDenied() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9028).isSupported) {
            return;
        }
    }

    /**
     * Never-ask callback for the camera request; like onCameraDenied, it only runs the proxy
     * check.
     */
    public static void onCameraNeverAsk() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9030).isSupported) {
            return;
        }
    }

    /**
     * Opens a picker for any image type after WRITE_EXTERNAL_STORAGE is granted. Unlike takePhoto,
     * the storage-mounted check runs only after the permission is granted. The picked item comes
     * back as a Uri in the result intent, usually a content Uri that getPathFromUri can resolve.
     */
    public static void pickImage(Activity mContext, Fragment fragment, int reqCode) {
        if (PatchProxy.proxy(new Object[]{mContext, fragment, new Integer(reqCode)}, null, changeQuickRedirect, true, 9031).isSupported) {
            return;
        }
        PermissionRequester.Builder builder = PermissionRequester.with(mContext);
        builder.deniedCallback = ChallengeManager::onGalleryDenied;
        builder.neverAskCallback = ChallengeManager::onGalleryNeverAsk;
        builder.request(new PermissionResultListener() {
            @Override
            public void onGrantedPermissions(String... strings) {
                if (PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 9017).isSupported) {
                    return;
                }
                // 设置SD卡状态正确的情况下才显示
                final String status = Environment.getExternalStorageState();
                if (!Environment.MEDIA_MOUNTED.equals(status)) {
                    UIUtils.displayToastWithIcon(mContext, R.drawable.garvinia_close_popup_textpage, R.string.garvinia_core_photo_error_no_sdcard);
                    return;
                }
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);

                try {
                    // As in takePhoto, the fragment gets the result when one is given; a missing
                    // picker app leads to the "no gallery" toast.
                    if (fragment != null)
                        fragment.startActivityForResult(intent, reqCode);
                    else
                        mContext.startActivityForResult(intent, reqCode);
                } catch (Exception e) {
                    UIUtils.displayToastWithIcon(mContext, R.drawable.garvinia_close_popup_textpage, R.string.garvinia_core_photo_error_no_gallery);
                }
            }

            @Override
            public void onDeniedPermissions(String... strings) {
                if (PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 9016).isSupported) {
                    return;
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Denial callback for the gallery request; only the proxy check runs.
     */
    public static void onGalleryDenied() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9027).isSupported) {
            return;
        }
    }

    /**
     * Never-ask callback for the gallery request; only the proxy check runs.
     */
    public static void onGalleryNeverAsk() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9026).isSupported) {
            return;
        }
    }
}
