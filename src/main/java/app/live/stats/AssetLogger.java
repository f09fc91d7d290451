/*
 * Reports an asset error through the shared RoomParamsReporter under the "garvinia_asset" key,
 * leaving out any field that is blank.
 */
package app.live.stats;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class AssetLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logAsset(String errorDesc, String assetId) {
        if (PatchProxy.proxy(new Object[]{errorDesc, assetId}, null, changeQuickRedirect, true, 80129).isSupported) {
            return;
        }
        // Only non-empty values are reported
        HashMap params = new HashMap();
        // TextUtils.isEmpty treats null and "" alike, so when both values are empty the report is
        // still sent, with an empty map.
        if (!TextUtils.isEmpty(errorDesc)) {
            params.put("desc", errorDesc);
        }
        if (!TextUtils.isEmpty(assetId)) {
            params.put("asset_id", assetId);
        }
        RoomParamsReporter.getInstance().reportErrorMap("garvinia_asset", params);
    }
}
