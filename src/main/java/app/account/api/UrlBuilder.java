/*
 * Builds HTTPS URLs from a path plus the ChallengeStatus host; PatchProxy hooks may supply either
 * the whole URL or only the host.
 */
package app.account.api;

import app.core2.ChallengeStatus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UrlBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构造请求的URL
     */
    public static String buildUrl(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 115907);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder("https://");
        PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115897);
        return builder.append(hostResult.isSupported ? (String) hostResult.result : ChallengeStatus.getInstance().getHost()).append(path).toString();
    }
}
