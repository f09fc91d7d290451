/*
 * Holds one goods entry, with the sale_num and img JSON keys mapped to string fields, and turns
 * the sale count into an int.
 */
package app.model.goods;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class GoodsItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("sale_num")
    public String saleNum;

    @SerializedName("img")
    public String img;

    /**
     * Returns 0 when saleNum is null or not a plain int, e.g. "1.2k" or an overflowing
     * "99999999999"; a PatchProxy result with isSupported set is returned before any of that.
     */
    public int getSaleNumInt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2623);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            return Integer.parseInt(saleNum);
        } catch (Exception e) {
            return 0;
        }

    }

}
