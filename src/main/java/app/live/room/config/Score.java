/*
 * A pair of anchor and audience scores, with getDefault as a fallback pair. The class has no
 * no-argument constructor, so each instance built in code must pass both scores explicitly.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Score {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * anchor_score : 7.41
     * audience_score : 5.5
     */

    @SerializedName("anchor_score")
    public float anchorScore;
    @SerializedName("audience_score")
    public float audienceScore;

    public Score(float anchorScore, float audienceScore) {
        this.anchorScore = anchorScore;
        this.audienceScore = audienceScore;
    }

    /**
     * Returns a new Score of 7.41 and 5.5 on each call unless the patch proxy supplies a result,
     * so changing the returned object does not affect later defaults.
     */
    public static Score getDefault() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 89984);
        if (proxyResult.isSupported) {
            return (Score) proxyResult.result;
        }
        return new Score(7.41f, 5.5f);
    }

}
