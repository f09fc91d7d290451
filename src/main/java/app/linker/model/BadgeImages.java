/*
 * Holds two badge images, a level image and a grade medal, each an ImageModel that is null when
 * its key is missing.
 */
package app.linker.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class BadgeImages {
    @SerializedName("level_image")
    public ImageModel levelImage;

    // 勋章
    @SerializedName("grade_medal")
    public ImageModel gradeMedal;

}
