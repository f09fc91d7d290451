/*
 * Static checks on an Aweme's ad status. Each static method first lets a supported Robust
 * PatchProxy result answer, and otherwise falls back to the Aweme and its author.
 */
package app.feed.ads;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;

public class AwemeAdChecker {

  public static ChangeQuickRedirect changeQuickRedirect;

  public AwemeAdChecker() {
  }

  public static boolean isRawAd(Aweme aweme) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 131353);
    if (proxy.isSupported) return (Boolean)proxy.result;
    return aweme != null && aweme.isRawAd();
  }

  public static boolean isAuthorFake(Aweme aweme) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 131352);
    if (proxy.isSupported) return (Boolean)proxy.result;
    // A null Aweme is not fake, but a present Aweme whose author is missing counts as fake.
    if (aweme == null) return false;

    User user = aweme.getAuthor();
    if (user == null) return true;

    return user.isAdFake();
  }
}
