/*
 * Gson model whose assets field is filled from the JSON "assets" array.
 */
package app.live.assets;

import com.bytedance.android.live.core.resources.AssetsModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetsResponse {

    @SerializedName("assets")
    public List<AssetsModel> assets;
}
