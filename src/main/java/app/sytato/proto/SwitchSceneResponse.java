/*
 * Gson model wrapping one SwitchSceneData under the key switch_scene_data.
 */
package app.sytato.proto;

import com.google.gson.annotations.SerializedName;

public class SwitchSceneResponse {
    @SerializedName("switch_scene_data")
    public SwitchSceneData switchSceneData;
}
