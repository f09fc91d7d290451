/*
 * Holds the settings block nested in GiftListData: speedy and first-recharge gift ids, several id
 * lists, group and combo entries, a popup description, an entrance icon, a string-to-string filter
 * map and extra prediction parameters. Gson reads it by the serialized names, and GiftsInfoDecoder
 * fills it from protobuf.
 */
package app.gift.info;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import gift.rank.model.RankInfo;
import app.gift.message2.GameGiftItem;

import java.util.List;
import java.util.Map;

public class GiftsInfo {
    @SerializedName("speedy_gift_id")
    public long speedyGiftId;
    @SerializedName("gift_group_infos")
    public List<GiftGroup> giftGroupInfos;
    @SerializedName("cyvalia_gift_ids")
    public List<Long> cyvaliaGiftIds;
    @SerializedName("gift_words")
    public String giftWords;
    @SerializedName("free_cell_items")
    public List<RankInfo> freeCellItems;
    @SerializedName("game_gift_items")
    public List<GameGiftItem> gameGiftItems;
    @SerializedName("honor_gift_ids")
    public List<Long> honorGiftIds;
    @SerializedName("noble_gift_ids")
    public List<Long> nobleGiftIds;
    @SerializedName("gift_entrance_icon")
    public ImageModel giftEntranceIcon;
    @SerializedName("gift_combo_infos")
    public List<ComboInfo> giftComboInfos;
    @SerializedName("speedy_gift_popup_info")
    public SpeedyGiftPopup speedyGiftPopupInfo;
    @SerializedName("first_recharge_speedy_gift_id")
    public long firstRechargeSpeedyGiftId;
    /**
     * Starts at -1 rather than 0. GiftsInfoDecoder overwrites it only when field 1 is present, so
     * -1 remains when that field is absent.
     */
    @SerializedName("new_gift_id")
    public long newGiftId = -1;
    /**
     * String pairs collected from the field-16 map entries during protobuf decoding.
     */
    @SerializedName("msg_process_filter")
    public Map<String, String> msgProcessFilter;
    @SerializedName("extra_params")
    public PredictDict extraParams;
}
