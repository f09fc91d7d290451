/*
 * Gson model for multi-camera entry data. When a key is absent, the camera list stays null and the
 * four text fields keep their empty-string defaults; a JSON null still sets a text field to null.
 */
package live.episode.model;

import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiCameraInfo {

  @SerializedName("vs_camera_infos")
  public List<VSCameraInfo> vsCameraInfos;

  @SerializedName("entry_linked_room_title_text")
  public String linkedRoomTitleText = "";

  @SerializedName("entry_multi_camera_title_text")
  public String multiCameraTitleText = "";

  @SerializedName("entry_linked_room_sub_title_text")
  public String linkedRoomSubTitleText = "";

  @SerializedName("entry_multi_camera_sub_title_text")
  public String multiCameraSubTitleText = "";

}
