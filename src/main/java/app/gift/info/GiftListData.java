/*
 * Top-level gift list payload: the gift entries, page descriptions, doodle templates and one
 * GiftsInfo block of list-wide settings. Gson fills it by these names, and GiftListDataDecoder
 * fills it from protobuf.
 */
package app.gift.info;

import com.bytedance.android.livesdk.gift.model.DoodleTemplate;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.google.gson.annotations.SerializedName;

import app.gift.message2.GiftInfo;

import java.util.List;

public class GiftListData {
    @SerializedName("gifts")
    public List<GiftInfo> gifts;
    @SerializedName("gifts_info")
    public GiftsInfo giftsInfo;
    @SerializedName("pages")
    public List<GiftPage> pages;
    @SerializedName("doodle_templates")
    public List<DoodleTemplate> doodleTemplates;
}
