/*
 * Holds a city name, the ids of the users to show an effect for, and the effect image, all read
 * from JSON.
 */
package app.linker.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityEffect {
    @SerializedName("city")
    public String city;

    /**
     * Elements are boxed Long values, and the list is null when the key is absent.
     */
    @SerializedName("show_effect_user_id_list")
    public List<Long> showEffectUserIdList;

    @SerializedName("effect_resource")
    public ImageModel effectResource;

}
