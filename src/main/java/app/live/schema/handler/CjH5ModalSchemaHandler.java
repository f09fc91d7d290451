/*
 * Opens a modal H5 web view through the host wallet service for schema URIs whose host is the
 * modal web view name. Both handle overloads read the same settings, one from the URI query and
 * one from a parsed schema model: a target url, an optional tag that appendTag adds to it as a
 * query parameter, a background color that defaults to the near-transparent value, a screen type
 * and an animation flag. Each overload returns true only when a non-empty url led to the modal
 * being opened.
 */
package app.live.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.livehostapi.business.IHostWallet;
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel;
import com.bytedance.android.livesdk.schema.model.CjH5ModalSchemaModel;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.live.resolver.SchemaHandler;
import app.live.util.ScreenTypeUtils;

/**
 * 实现用schema打开modal webview
 */
public class CjH5ModalSchemaHandler implements SchemaHandler<BaseSchemaModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean canHandle(Uri mUri) {
        // If PatchProxy reports the call as supported, its result is returned and the body is
        // skipped; each method in this class starts with the same guard.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {mUri}, this, changeQuickRedirect, false, 84531);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mUri == null){
            return false;
        }

        // Matches on host only, so scheme and path do not matter; a URI without a host gives null
        // and fails the match.
        return TextUtils.equals("webcast_cj_modal_webview", mUri.getHost());
    }

    @Override
    public boolean handle(Context mContext, Uri mUri, BaseSchemaModel iSchemaModel) {
        CjH5ModalSchemaModel model = (CjH5ModalSchemaModel) iSchemaModel;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {mContext, mUri, model}, this, changeQuickRedirect, false, 84530);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String targetUrl = mUri.getQueryParameter("url");
        String tag = mUri.getQueryParameter("tag");
        // An empty or missing url makes the call return false without opening anything.
        if (!StringUtils.isEmpty(targetUrl)) {
            targetUrl = appendTag(tag, targetUrl);
            // 未传背景色时默认使用透明颜色
            String bgColor = mUri.getQueryParameter("web_bg_color");
            bgColor = TextUtils.isEmpty(bgColor) ? "#01000000" : bgColor;
            String screenType = mUri.getQueryParameter("web_screen_type");
            // A missing web_enable_animation parameter yields false; a present value such as 1
            // yields true.
            boolean enableAnimation = mUri.getBooleanQueryParameter("web_enable_animation", false);
            ServiceLocator.getService(IHostWallet.class).openH5ModalView(mContext, targetUrl, ScreenTypeUtils.parseScreenType(screenType), enableAnimation, bgColor, 1);
            return true;
        }
        return false;
    }

    @Override
    public boolean handle(Context mContext, BaseSchemaModel iSchemaModel) {
        CjH5ModalSchemaModel schemaModel = (CjH5ModalSchemaModel) iSchemaModel;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {mContext, schemaModel}, this, changeQuickRedirect, false, 84532);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (schemaModel != null) {
            String targetUrl = schemaModel.getUrl();
            String tag = schemaModel.getTag();
            if (!StringUtils.isEmpty(targetUrl)) {
                targetUrl = appendTag(tag, targetUrl);
                // 未传背景色时默认使用透明颜色
                String bgColor = schemaModel.getWebBgColor();
                bgColor = TextUtils.isEmpty(bgColor) ? "#01000000" : bgColor;
                String screenType = schemaModel.getWebScreenType();
                // A null flag in the model is treated as false, matching the URI overload's
                // default.
                boolean enableAnimation = schemaModel.getWebEnableAnimation() == null ? false : schemaModel.getWebEnableAnimation();
                ServiceLocator.getService(IHostWallet.class).openH5ModalView(mContext, targetUrl, ScreenTypeUtils.parseScreenType(screenType), enableAnimation, bgColor, 1);
                return true;
            }
        }
        return false;
    }

    public final String appendTag(String tag, String targetUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, targetUrl}, this, changeQuickRedirect, false, 84529);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(tag)) {
            return targetUrl;
        }
        // Example: targetUrl p?a=1 with tag x becomes p?a=1&tag=x; an existing tag parameter is
        // not removed, so the result can carry two.
        Uri.Builder builder = Uri.parse(targetUrl).buildUpon();
        builder.appendQueryParameter("tag", tag);
        targetUrl = builder.build().toString();
        return targetUrl;
    }

}
