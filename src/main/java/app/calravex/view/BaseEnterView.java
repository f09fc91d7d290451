/*
 * Header view for a user-entry effect: it inflates a fixed layout, keeps its five child views in
 * public fields, and restyles them from a MessageItem. setUI picks text, colours and backgrounds
 * by the item's colorIndex (0, 2 or any other value). It then either shows a built-in top-10 icon
 * or loads the honor icon from the item's text as a URL. When that load succeeds, the view
 * invalidates itself and passes itself to its drawing-cache listener. setDrawingCacheListener
 * therefore has to be called before the load finishes for the cache to see the new icon.
 */
package app.calravex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.interactivity.enteranim.view.UserEnterLevelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.client.sdk.app.base.view.cache.DrawingCacheListener;
import app.common.util.ImageLoader2;
import app.common.util.ImageLoader;
import app.live.room3.AppConfig2;
import app.model.item.MessageItem;

/**
 * 进场特效 header view
 */
public class BaseEnterView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives this view after an async icon load and must be a UserEnterLevelView, since it is
     * cast to that type; null means no cache refresh.
     */
    public DrawingCacheListener listener;
    public View baseEnterBody;
    public HSImageView honorIv;
    public TextView userNameTv;
    public TextView descriptionTv;
    public ImageView starIv;

    public BaseEnterView(Context context) {
        super(context);
        // Inflation must come first, because initViewIfNeeded looks up the child views that this
        // call adds to the layout.
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
        initViewIfNeeded();
    }

    private int getLayoutResource() {
        return R.layout.garvinia_view_base_enter;
    }

    private void initViewIfNeeded() {
        // If the patch proxy reports the call as handled, every child field stays null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68984).isSupported) {
            return;
        }
        baseEnterBody = findViewById(R.id.base_enter_body);
        honorIv = findViewById(R.id.honor_iv);
        userNameTv = findViewById(R.id.user_name_tv);
        descriptionTv = findViewById(R.id.description_tv);
        starIv = findViewById(R.id.star_iv);
    }

    public void setDrawingCacheListener(DrawingCacheListener listener) {
        this.listener = listener;
    }

    //设置页面样式、内容
    public void setUI(MessageItem messageItem) {
        if (PatchProxy.proxy(new Object[]{messageItem}, this, changeQuickRedirect, false, 68986).isSupported) {
            return;
        }

        int colorIndex = messageItem.colorIndex;
        //设置文字
        String nameStr = messageItem.title;
        // The text block runs only when this second patch proxy check is not handled. The
        // background and icon steps below run either way.
        if (!PatchProxy.proxy(new Object[]{colorIndex, nameStr}, this, changeQuickRedirect, false, 68987).isSupported) {
            userNameTv.setText(nameStr);
            // colorIndex 2 gets the high-level description and gold text. Every other value,
            // including 0, gets the mid description and the normal colour.
            if (colorIndex == 2) {
                descriptionTv.setText(R.string.garvinia_entry_description_level_high);
                userNameTv.setTextColor(getResources().getColor(R.color.garvinia_user_enter_text_color_gold));
                descriptionTv.setTextColor(getResources().getColor(R.color.garvinia_user_enter_text_color_gold));
            } else {
                descriptionTv.setText(R.string.garvinia_entry_description_level_mid);
                userNameTv.setTextColor(getResources().getColor(R.color.garvinia_user_enter_text_color_normal));
                descriptionTv.setTextColor(getResources().getColor(R.color.garvinia_user_enter_text_color_normal));
            }
        }
        //设置背景颜色
        if (colorIndex == 0) {
            baseEnterBody.setBackgroundResource(R.drawable.garvinia_bg_user_entry_level_top);
            starIv.setBackgroundResource(R.drawable.garvinia_ic_star_white);
        } else if (colorIndex == 2) {
            baseEnterBody.setBackgroundResource(R.drawable.garvinia_bg_user_entry_level_high);
            starIv.setBackgroundResource(R.drawable.garvinia_ic_star_gold);
        } else {
            baseEnterBody.setBackgroundResource(R.drawable.garvinia_bg_user_entry_level_mid);
            starIv.setBackgroundResource(R.drawable.garvinia_ic_star_white);
        }
        //top10特殊处理
        if (colorIndex == 0) {
            // Top-10 entries use a local drawable chosen by the overseas flag and load nothing
            // from a URL.
            honorIv.setBackgroundResource(AppConfig2.isOverseas ? R.drawable.garvinia_ic_user_entry_top_10 : R.drawable.garvinia_ic_user_entry_top_10_cn);
        } else {
            //设置图标
            ImageLoader.loadBitmapFromUrl(messageItem.text, 0, 0, new ImageLoader2.BitmapCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 68977).isSupported) {
                        return;
                    }

                    // This callback can arrive after setUI has returned. A null bitmap leaves
                    // honorIv unchanged and the listener is not notified.
                    if (bitmap != null) {
                        honorIv.setImageBitmap(bitmap);
                        invalidate();
                        // automatically update content
                        if (listener != null) {
                            ((UserEnterLevelView) listener).setCacheView(BaseEnterView.this);
                        }
                    }
                }

                @Override
                public void onFailure(Exception ex) {
                }


            });
        }
    }
}
