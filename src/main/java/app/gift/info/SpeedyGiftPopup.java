/*
 * Describes the speedy-gift toolbar icon in dynamic and static form, with its scheme URL, extra
 * string pairs and a list of popups. It also has a local timestamp that decides validity.
 */
package app.gift.info;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpeedyGiftPopup {
    @SerializedName("toolbar_icon_dynamic")
    public ImageModel toolbarIconDynamic;
    @SerializedName("toolbar_icon_static")
    public ImageModel toolbarIconStatic;
    @SerializedName("toolbar_icon_scheme_url")
    public String toolbarIconSchemeUrl;
    @SerializedName("extra")
    public Map<String, String> extra;
    /**
     * Initialized so a Gson-built instance without pop_up_info still has a non-null list.
     */
    @SerializedName("pop_up_info")
    public List<PopUpInfo> popUpInfo = new ArrayList();
    /**
     * Has no SerializedName, and SpeedyGiftPopupDecoder never sets it, so it stays 0 after
     * protobuf decoding unless something assigns it.
     */
    public long timestamp = 0;

    /**
     * Valid only for a positive timestamp, so 0 or any negative value reports false.
     */
    public boolean isValid() {
        return this.timestamp > 0;
    }
}
