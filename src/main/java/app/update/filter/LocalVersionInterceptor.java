/*
 * Builds a map from each configured access key to the (channel directory name, version) pairs
 * found on disk, then hands that map to the next filter. Directories come from
 * GeckoEnvironment.accessKeyDirs, where each entry maps an access key to its root directory.
 */
package app.update.filter;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.pipeline.ChainFilter;
import app.pipeline.FilterChain;
import app.update.GeckoEnvironment;
import app.update.log.GeckoLogger;
import app.update.utils.FileVersionReader;

public class LocalVersionInterceptor extends ChainFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Object... objArr) {
        if (PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 104083).isSupported) {
            return;
        }
        ((Boolean) objArr[0]).booleanValue();
    }

    @Override
    public Object intercept(FilterChain filterChain, Object obj) {
        // When PatchProxy reports the call as supported, its result is returned and no disk scan
        // happens.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filterChain, (String) obj}, this, changeQuickRedirect, false, 104082);
        if (proxy.isSupported) {
            return proxy.result;
        }
        GeckoLogger.debug("gecko-debug-tag", "get local channel version");
        Map<String, String> map = GeckoEnvironment.getInstance().accessKeyDirs;
        Set<String> setKeySet = map.keySet();
        HashMap map2 = new HashMap();
        for (String str2 : setKeySet) {
            String str3 = map.get(str2);
            // The access key is a subdirectory of its root, so an entry "k" to "/root" scans
            // /root/k.
            File file = new File(str3, str2);
            // File.list returns null when the path is not a directory or cannot be read; that key
            // then gets an empty list.
            String[] strArrList = file.list();
            ArrayList arrayList = new ArrayList();
            if (strArrList != null && strArrList.length > 0) {
                for (String str4 : strArrList) {
                    File file2 = new File(file, str4);
                    // Plain files are skipped, and so are subdirectories for which
                    // FileVersionReader returns a null version.
                    if (file2.isDirectory()) {
                        Long version = FileVersionReader.getVersion(file2);
                        if (version != null) {
                            arrayList.add(new Pair(str4, version));
                        }
                    }
                }
            }
            List list = (List) map2.get(str2);
            if (list != null) {
                list.addAll(arrayList);
            } else {
                map2.put(str2, arrayList);
            }
        }
        return filterChain.proceed(map2);
    }
}
