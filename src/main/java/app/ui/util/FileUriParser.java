/*
 * Turns a File into a Uri that other apps can open. A UriParser strategy is picked once when the
 * class loads and stored in uriParser. Below API 24 that strategy wraps the path in a file URI.
 * From API 24 it creates the file if it is absent, asks FileProvider for a content URI under the
 * authority from getFileProviderAuthority, and grants read and write on it to each package in
 * privilegedPackages. The parse and authority methods first offer their call to the patch proxy
 * and return a supported patch result instead of running their body.
 */
package app.ui.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.core.ServiceLocator;

import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

public class FileUriParser {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in the outer class; each nested parser
     * has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Packages that get read and write access to the generated content URIs
    public static String[] privilegedPackages = new String[]{"com.google.android.packageinstaller", "com.android.hwcamera", "com.android.gallery3d"};
    /**
     * Set once by the static block below and not reassigned anywhere in this class.
     */
    public static UriParser uriParser;

    public FileUriParser() {
    }

    /**
     * Two patch hooks are tried in turn before the default. Without a patch, the authority depends
     * on the host-business service: if one is registered and reports its pre-install flag, the
     * first string is used. Otherwise, including when no service is registered, the second string
     * is used.
     */
    public static String getFileProviderAuthority() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 85587);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            PatchProxyResult result2 = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 85588);
            if (result2.isSupported) {
                return (String) result2.result;
            } else {
                return ServiceLocator.getService(IHostBusiness.class) != null && ServiceLocator.getService(IHostBusiness.class).isDouyinPreInstall() ? "com.ss.android.ugc.aweme.fileprovider" : "com.ss.android.uri.key";
            }
        }
    }

    static {
        // file:// URIs below API 24, FileProvider content URIs from then on
        if (Build.VERSION.SDK_INT < 24) {
            uriParser = new LegacyUriParser();
        } else {
            uriParser = new NougatUriParser();
        }

    }

    public interface UriParser {
        Uri parseUri(Context context, File file);
    }

    /**
     * Strategy used from API 24. It returns a content URI and makes the file exist as a side
     * effect.
     */
    public static class NougatUriParser implements UriParser {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NougatUriParser() {
        }

        @Override
        public Uri parseUri(Context context, File file) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, file}, this, changeQuickRedirect, false, 85586);
            if (result.isSupported) {
                return (Uri) result.result;
            } else {
                Uri fileUri = null;
                // A null context or file yields null without touching the disk.
                if (context != null && file != null) {
                    // A missing file is created empty before asking for a URI. A creation
                    // IOException becomes an IllegalStateException naming the path; a false return
                    // from createNewFile is not checked.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new IllegalStateException("UriParser parse error, the file can't create" + file.toString());
                        }
                    }

                    try {
                        // getUriForFile throws when the file is not under a path the provider
                        // declares. The catch below then logs and returns null, because fileUri is
                        // still unset.
                        fileUri = FileProvider.getUriForFile(context, FileUriParser.getFileProviderAuthority(), file);
                        // A third patch hook can take over the granting. When that hook is
                        // supported, or the URI is null, the URI is returned without any grants.
                        if (!PatchProxy.proxy(new Object[]{context, fileUri}, (Object) null, changeQuickRedirect, true, 85584).isSupported && fileUri != null) {
                            String[] packages = FileUriParser.privilegedPackages;
                            int count = packages.length;

                            for (int index = 0; index < count; ++index) {
                                String packageName = packages[index];
                                // Flags 1 and 2 are the read and write grant flags. They are given
                                // separately for each package, through the application context.
                                context.getApplicationContext().grantUriPermission(packageName, fileUri, 1);
                                context.getApplicationContext().grantUriPermission(packageName, fileUri, 2);
                            }

                            return fileUri;
                        } else {
                            return fileUri;
                        }
                    } catch (Throwable e) {
                        // Any throwable in the try block, including one from a grant, is logged,
                        // and whatever fileUri holds is returned: null if getUriForFile failed,
                        // the URI if a later grant failed.
                        Log.e("CommonUriParser", e.toString());
                        return fileUri;
                    }
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * The context is ignored and the file is neither created nor checked; a null file gives null.
     */
    public static class LegacyUriParser implements UriParser {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LegacyUriParser() {
        }

        @Override
        public Uri parseUri(Context context, File file) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, file}, this, changeQuickRedirect, false, 85583);
            if (result.isSupported) {
                return (Uri) result.result;
            } else {
                return file == null ? null : Uri.fromFile(file);
            }
        }
    }
}
