/*
 * Holds one combo entry, an int count and an image, which Gson maps from snake_case JSON keys.
 */
package app.gift.info;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class ComboInfo {
    @SerializedName("combo_count")
    public int comboCount;
    @SerializedName("combo_effect_img")
    public ImageModel comboEffectImg;
}
