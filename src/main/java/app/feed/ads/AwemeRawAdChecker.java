/*
 * Tells whether an Aweme carries a raw-ad object, returning false for null; a supported Robust
 * patch result takes precedence.
 */
package app.feed.ads;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public class AwemeRawAdChecker {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean hasRawAd(Aweme aweme) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 131365);
    if (proxy.isSupported) return (Boolean)proxy.result;

    // Checks the attached object, not the Aweme's own isRawAd flag.
    return aweme != null && aweme.getAwemeRawAd() != null;
  }
}
