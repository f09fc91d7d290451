/*
 * Orders assets by the position stored for each id in the policy's sortIndexMap, whose keys come
 * from GiftInfo.primaryEffectId. Ids without a position sort last.
 */
package app.live.assets.policy;

import com.bytedance.android.live.core.resources.AssetsModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

// 排序器

public class SortIndexComparator implements Comparator<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AssetsDefaultDownloadPolicy policy;

    public SortIndexComparator(AssetsDefaultDownloadPolicy download) {
        this.policy = download;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be AssetsModel instances, or these casts throw ClassCastException.
        AssetsModel aModel = (AssetsModel) o1;
        AssetsModel bModel = (AssetsModel) o2;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aModel, bModel}, this, changeQuickRedirect, false, 64214);
        // Missing ids read as Integer.MAX_VALUE. Positions are non-negative, so the subtraction
        // cannot overflow. For example, position 2 against a missing id gives 2 - 2147483647, a
        // negative value, which puts the positioned asset first. Two missing ids compare equal and
        // keep their order, because Collections.sort is stable.
        return result.isSupported ? ((Integer) result.result).intValue()
                : this.policy.sortIndexMap.get(aModel.id, Integer.MAX_VALUE).intValue() - this.policy.sortIndexMap.get(bModel.id, Integer.MAX_VALUE).intValue();
    }
}
