/*
 * A Gson model of long resource ids keyed by JSON names. Each field keeps its initial value when
 * the JSON omits its key, so the listed non-zero numbers act as fallback ids and the other fields
 * fall back to 0. Gson only overwrites a field whose key is present.
 */
package pk.lanrorio;

import com.google.gson.annotations.SerializedName;

public class PkAssetIds {

    @SerializedName("pk_anim_asset_id")
    public long pkAnimAssetId = 0;

    @SerializedName("pk_in_room_anim_asset_id")
    public long pkInRoomAnimAssetId = 0;

    @SerializedName("pk_wait_icon_id")
    public long pkWaitIconId = 0;

    @SerializedName("pk_match_icon_id")
    public long pkMatchIconId = 0;

    @SerializedName("pk_match_random_id")
    public long pkMatchRandomId = 0;

    /**
     * The fields from here through interactWaiting start non-zero, and every other field starts at
     * 0. Changing one of these changes the id used whenever the server leaves that key out.
     */
    @SerializedName("interact_ic_waiting_colorful_id")
    public long interactIcWaitingColorfulId = 922;

    @SerializedName("interact_ic_calling_id")
    public long interactIcCallingId = 843;

    @SerializedName("live_broadcast_task_resource_id")
    public long liveBroadcastTaskResourceId = 522;

    @SerializedName("live_broadcast_first_task_resource_id")
    public long liveBroadcastFirstTaskResourceId = 902;

    @SerializedName("pk_animation_new_win")
    public long pkAnimationNewWin = 629;

    @SerializedName("pk_animation_new_lose")
    public long pkAnimationNewLose = 628;

    @SerializedName("pk_animation_new_draw")
    public long pkAnimationNewDraw = 627;

    @SerializedName("interact_ic_waiting_id")
    public long interactIcWaitingId = 851;

    @SerializedName("interact_waiting")
    public long interactWaiting = 674;

    @SerializedName("applying_anim_id")
    public long applyingAnimId = 0;

    @SerializedName("interact_video_anim_id")
    public long interactVideoAnimId = 0;

    @SerializedName("interact_audio_anim_id")
    public long interactAudioAnimId = 0;

    @SerializedName("first_state_anim_id")
    public long firstStateAnimId = 0;

    @SerializedName("second_state_anim_id")
    public long secondStateAnimId = 0;
}
