/*
 * Gson-mapped goods state: whether goods exist and the URL for editing them.
 */
package live.challenge;

import com.google.gson.annotations.SerializedName;

public class GoodsInfo {

    @SerializedName("has_goods")
    public boolean hasGoods;

    @SerializedName("edit_goods_url")
    public String editGoodsUrl;

    public GoodsInfo() {
    }
}
