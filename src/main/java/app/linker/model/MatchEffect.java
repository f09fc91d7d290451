/*
 * Holds a show-effect flag, which is false when absent, and the ImageModel for the effect.
 */
package app.linker.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class MatchEffect {
    @SerializedName("show_effect")
    public boolean showEffect;

    @SerializedName("effect_resource")
    public ImageModel effectResource;

}
