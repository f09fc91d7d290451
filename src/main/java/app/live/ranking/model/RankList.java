/*
 * Gson-mapped ranking list: named RankUser entries with an icon, a background and a link URL.
 */
package app.live.ranking.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankList {


    /**
     * Gson keeps the order of the JSON array.
     */
    @SerializedName("list")
    public List<RankUser> list;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public ImageModel icon;

    @SerializedName("background")
    public ImageModel background;

    @SerializedName("url")
    public String url;


}
