/*
 * FileProvider subclass whose static getUri builds a content uri for a file. Pre-installed hosts
 * resolve it through FileUriParser, and every other host uses the standard FileProvider lookup
 * with the given authority.
 */
package com.bytedance.android.live.core.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.ui.util.FileUriParser;

import java.io.File;

@Keep
public class GarviNiaFileProvider extends FileProvider {
    public static final String NAME = ".garvinia_provider";
    public static ChangeQuickRedirect changeQuickRedirect;


    public static Uri getUri(Context c, String authority, File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c, authority, file}, null, changeQuickRedirect, true, 9559);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        // Pre-installed hosts resolve the uri through their own parser
        if (ServiceLocator.getService(IHostBusiness.class) != null && ServiceLocator.getService(IHostBusiness.class).isDouyinPreInstall()) {
            // The parser's own patch hook gets the first chance; the authority is not passed on
            // this path.
            PatchProxyResult parserResult = PatchProxy.proxy(new Object[]{c, file}, null, FileUriParser.changeQuickRedirect, true, 85590);
            return parserResult.isSupported ? (Uri) parserResult.result : FileUriParser.uriParser.parseUri(c, file);
        }
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that authority.
        return FileProvider.getUriForFile(c, authority, file);
    }
}
