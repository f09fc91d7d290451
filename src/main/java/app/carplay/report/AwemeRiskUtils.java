/*
 * Null-safe yes/no checks on an Aweme: two read flags from its risk model and one reads its review
 * status. Any null along the chain gives false rather than throwing.
 */
package app.carplay.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public class AwemeRiskUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isWarnRisk(Aweme aweme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 130522);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // By De Morgan's law this is true only when aweme and its risk model are non-null and
        // isWarn() is true.
        return !(aweme == null || aweme.getAwemeRiskModel() == null || !aweme.getAwemeRiskModel().isWarn());
    }

    public static boolean isVoteRisk(Aweme aweme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 130523);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Same shape as isWarnRisk, but it reads isVote().
        return !(aweme == null || aweme.getAwemeRiskModel() == null || !aweme.getAwemeRiskModel().isVote());

    }


    /** Whether the video is still under review; null-safe like isWarnRisk. */
    public static boolean isUserReview(Aweme aweme) {
        return aweme != null && aweme.getStatus() != null && aweme.getStatus().isInReviewing();
    }

}
