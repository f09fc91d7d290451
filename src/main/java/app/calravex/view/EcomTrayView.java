/*
 * Tray row that shows an e-commerce message. bindEcomInfo fills the text from a PinnedItem, sets
 * an icon and then applies a fixed background. The text combines the item's title, a suffix with a
 * default string, and the pinnedAt value formatted as a count unless it equals 1. A null item
 * leaves the view untouched.
 */
package app.calravex.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;
import app.common.util.NumberFormatter;
import app.model.item.PinnedItem;

/**
 * 用户进房特殊状态
 */
public class EcomTrayView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView contentTv;
    public HSImageView ecomIcon;

    public EcomTrayView(Context context) {
        super(context, null, 0);
        // When the patch proxy handles the constructor, nothing is inflated, and contentTv and
        // ecomIcon stay null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68998).isSupported) {
            return;
        }

        inflate(getContext(), R.layout.garvinia_ecom_tray_view, this);
        contentTv = findViewById(R.id.tv_ecom_content);
        ecomIcon = findViewById(R.id.iv_ecom_icon);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 电商icon
     */
    private void setEcomIcon(PinnedItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 68997).isSupported) {
            return;
        }
        String animIcon = item.getAnimIcon();
        // A null or empty anim icon URL falls back to the built-in barrage drawable instead of
        // loading an image.
        if (TextUtils.isEmpty(animIcon)) {
            ecomIcon.setImageResource(R.drawable.garvinia_icon_ecom_barrage);
        } else {
            ImageLoader.showUrl(ecomIcon, animIcon);
        }
    }

    /**
     * 设置电商内容
     */
    private void setTextContent(PinnedItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 68996).isSupported) {
            return;
        }
        String suffix;
        // A null or empty suffix is replaced by the localized go-shopping string.
        if (TextUtils.isEmpty(item.suffix)) {
            suffix = getContext().getString(R.string.garvinia_ecom_go_shopping);
        } else {
            suffix = item.suffix;
        }

        long pinnedAt = item.pinnedAt;
        String contentStr;
        // A pinnedAt of exactly 1 uses the simple format with no number. Any other value, for
        // example 0 or 1500, is formatted by NumberFormatter and inserted as the second format
        // argument.
        if (pinnedAt == 1L) {
            contentStr = getContext().getString(R.string.garvinia_ecom_shopping_barrage_simple, item.title, suffix);
        } else {
            String formatNumber = NumberFormatter.formatCount(pinnedAt);
            contentStr = getContext().getString(R.string.garvinia_ecom_shopping_barrage, item.title, formatNumber, suffix);
        }
        contentTv.setText(contentStr);
    }

    public void bindEcomInfo(PinnedItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 68995).isSupported) {
            return;
        }

        // This check comes after the patch proxy, so a null item is passed to the proxy but never
        // dereferenced here.
        if (item == null) {
            return;
        }
        //1.设置电商内容
        setTextContent(item);
        //2.设置电商icon
        setEcomIcon(item);
        //3.设置整体背景
        setBackgroundResource(R.drawable.garvinia_bg_ecom_barrage);
    }
}
