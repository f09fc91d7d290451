/*
 * Gson model listing cameras as VSCameraInfo entries; the count field is mapped on its own, and
 * nothing here keeps it equal to the list's size.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Decoded by {@link CameraListMessageDecoder}. */
public class CameraListMessage extends BaseMessage {
    @SerializedName("count")
    public int count;
    @SerializedName("cameras")
    public List<VSCameraInfo> cameras;
}
