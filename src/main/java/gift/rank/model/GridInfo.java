/*
 * Plain data holder for one grid entry. Gson fills it by the SerializedName keys, and
 * GridInfoDecoder fills it by protobuf tags 1 to 13. A field whose key or tag is absent keeps its
 * Java default: 0, false or null.
 */
package gift.rank.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class GridInfo {

    @SerializedName("time_now_ms")
    public long timeNowMs;

    @SerializedName("time_start_ms")
    public long timeStartMs;

    @SerializedName("time_freeze_end_ms")
    public long timeFreezeEndMs;

    @SerializedName("time_double_end_ms")
    public long timeDoubleEndMs;

    @SerializedName("time_end_ms")
    public long timeEndMs;

    @SerializedName("free_cell_length")
    public long freeCellLength;

    @SerializedName("is_freeze")
    public boolean isFreeze;

    @SerializedName("is_double")
    public boolean isDouble;

    /**
     * This is the only nested object in the class. It stays null when not supplied.
     */
    @SerializedName("contribute_most_user")
    public User contributeMostUser;

    @SerializedName("contribute_most_coins")
    public long contributeMostCoins;

    @SerializedName("distance_from_previous_one")
    public long distanceFromPreviousOne;

    @SerializedName("index_in_day_ranklist")
    public long indexInDayRanklist;

    @SerializedName("gift_id")
    public long giftId;
}
