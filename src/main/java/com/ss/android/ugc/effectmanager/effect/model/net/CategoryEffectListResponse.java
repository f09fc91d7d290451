/*
 * Holds a category page of effects parsed from a network reply and reports whether it is usable.
 * checkValue accepts the reply only when data and its category effect list are both present.
 * getRecId reads the page's rec id without failing when no page was parsed.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel;

import app.effect.model.BaseNetResponse;

@Keep
public class CategoryEffectListResponse extends BaseNetResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CategoryPageModel data;

    @Override // app.effect.model.BaseNetResponse
    public boolean checkValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144500);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CategoryPageModel categoryPageModel = this.data;
        // A null list fails the check even though data exists, while an empty list passes, since
        // only null is tested.
        if (categoryPageModel == null || categoryPageModel.getCategoryEffects() == null) {
            return false;
        }
        return true;
    }

    public CategoryPageModel getData() {
        return this.data;
    }

    public void setData(CategoryPageModel categoryPageModel) {
        this.data = categoryPageModel;
    }

    public String getRecId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144499);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        CategoryPageModel categoryPageModel = this.data;
        if (categoryPageModel == null) {
            // Returns null rather than throwing when data was never set.
            return null;
        }
        return categoryPageModel.getRecId();
    }
}
