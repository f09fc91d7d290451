/*
 * Holds a list of image models, filled from repeated protobuf field 1 by its decoder or from the
 * JSON key icons.
 */
package app.live.degrade.payload;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IconsPayload {
    @SerializedName("icons")
    public List<ImageModel> icons;
}
