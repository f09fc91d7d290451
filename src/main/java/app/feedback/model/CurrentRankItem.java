/*
 * Holds one ranked entry of a live ranking list, filled either from JSON through the Gson field
 * names or by CurrentRankItemDecoder from protobuf fields. The decoder sets user, score, rank,
 * gapDescription, delta, isHidden, scoreDescription and exactlyScore; isAnchorTop and isTopFans
 * are never read from the wire there.
 */
package app.feedback.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.util.HashMap;

public class CurrentRankItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("delta")
    public long delta;
    @SerializedName("gap_description")
    public String gapDescription;
    /**
     * Carries no SerializedName, so Gson matches it by its field name; the constructor sets it to
     * false.
     */
    public boolean isAnchorTop;
    /**
     * Being transient, Gson leaves it out of both serialization and deserialization.
     */
    public transient boolean isTopFans;
    @SerializedName("is_hidden")
    public boolean isHidden = false;
    @SerializedName("exactly_score")
    public String exactlyScore;
    @SerializedName("rank")
    public int rank;
    @SerializedName("score")
    public long score;
    @SerializedName("score_description")
    public String scoreDescription;
    @SerializedName("user")
    public User user;


    public CurrentRankItem() {
        // the map is created but never kept
        new HashMap<>();
        this.isAnchorTop = false;
    }

    @Override
    public String toString() {
        // If a PatchProxy hook reports isSupported, its result replaces the built string; the
        // number passed is the hook identifier for this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84009);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder r = LiveUtils.newBuilder("CurrentRankItem{user=");
        r.append(this.user);
        // The score is printed under the label fanTicketCount, so log text does not use the field
        // name.
        r.append(", fanTicketCount=");
        r.append(this.score);
        r.append(", rank=");
        r.append(this.rank);
        r.append(", description='");
        // The LiveUtils helper receives the closing single quote and the next label together with
        // the gap description.
        LiveUtils.appendStringCharString(r, this.gapDescription, '\'', ", delta=");
        r.append(this.delta);
        r.append(", isHidden=");
        r.append(this.isHidden);
        r.append(", isTopFans=");
        r.append(this.isTopFans);
        r.append(", isAnchorTop=");
        return LiveUtils.appendBoolAndChar(r, this.isAnchorTop, '}');
    }
}
