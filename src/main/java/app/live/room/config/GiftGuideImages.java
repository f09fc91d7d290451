/*
 * Image locations for the fast-gift confirm dialog and for the gift guide, covering its versions,
 * its landscape form and its gesture animation. Each field starts with a built-in location. Gson
 * replaces only the keys present in the JSON, so a partial config keeps the defaults for the rest.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class GiftGuideImages {

    @SerializedName("new_fast_gift_confirm_dialog")
    public String newFastGiftConfirmDialog = "http://assets-b.example/obj/live-android/garvinia_fast_gift_confirm_dialog_bg.png";
    @SerializedName("new_gift_guide_v1")
    public String newGiftGuideV1 = "http://assets-b.example/obj/live-android/garvinia_new_gift_guide_bg_v1.png";
    @SerializedName("new_gift_guide_v2")
    public String newGiftGuideV2 = "http://assets-b.example/obj/live-android/garvinia_new_gift_guide_bg_v2_new.png";
    @SerializedName("new_gift_guide_v3")
    public String newGiftGuideV3 = "http://assets-b.example/obj/live-android/garvinia_new_gift_guide_bg_v3.png";
    @SerializedName("new_gift_guide_landscape")
    public String newGiftGuideLandscape = "http://assets-b.example/obj/live-android/garvinia_new_gift_guide_bg_landscape.png";
    @SerializedName("new_gift_guide_gesture")
    public String newGiftGuideGesture = "http://assets-b.example/obj/live-android/new_gift_guide_v1_gesture.webp";

}
