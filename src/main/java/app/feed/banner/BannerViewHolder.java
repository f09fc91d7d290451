/*
 * Shows one banner entry's image and title and handles taps on its image. bind stores the item and
 * its position, which onBannerClick later reads to log a banner_click event and to open the
 * banner's schema URL. The predicate gets the first chance at the URL; if it is absent or
 * declines, the host action service may handle it and an IndexHolder(0) event is posted.
 */
package app.feed.banner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.feed.R;

import app.accessibility.widget.AccessibilityUtils;
import app.banner.model.BannerItem;
import app.common.util.ScreenUtils2;
import app.live.stats.EventTracker;
import app.events.EventBus;
import app.feed.room.ContextStringPredicate;
import app.feed.state.IndexHolder;
import app.live.room3.LiveServiceProvider;
import app.core.ServiceLocator;
import com.bytedance.android.livehostapi.platform.IHostAction;
import live.util2.LiveUtils;

import java.util.HashMap;

public class BannerViewHolder {
    public HSImageView imageView;
    public TextView titleView;
    public TextView labelView;
    public int index;
    public ContextStringPredicate schemaHandler;
    public BannerItem bannerItem;
    public String showSource;
    public Context context;

    /**
     * The click listener is attached to the image view only, so title and label taps do not reach
     * onBannerClick through this class.
     */
    public BannerViewHolder(View itemView, Context context, String showSource, ContextStringPredicate schemaHandler) {
        this.imageView = itemView.findViewById(R.id.image);
        this.titleView = itemView.findViewById(R.id.text);
        this.labelView = itemView.findViewById(R.id.garvinia_label);
        this.imageView.setOnClickListener((view) -> {
            onBannerClick();
        });
        AccessibilityUtils.setAccessibilityText(imageView, ScreenUtils2.getString(R.string.garvinia_feed_banner_desc));
        this.context = context;
        this.showSource = showSource;
        this.schemaHandler = schemaHandler;
    }

    /**
     * The position and item are stored even when item is null, which makes later clicks return
     * early while the views keep their old content.
     */
    public void bind(BannerItem item, int position) {
        this.index = position;
        this.bannerItem = item;
        if (item == null) {
            return;
        }
        // The label is hidden on every non-null bind.
        labelView.setVisibility(View.GONE);
        String title = item.title;
        // Only the first image URL is used; without one the image view is cleared so a recycled
        // banner's picture does not remain.
        if (item.getImage() != null && item.getImage().getUrls() != null && item.getImage().getUrls().size() > 0) {
            imageView.setImageURI((String) item.getImage().getUrls().get(0));
        } else {
            imageView.setImageURI((String) null);
        }
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void onBannerClick() {
        if (bannerItem == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("show_source", showSource);
        LiveUtils.addParams(bannerItem.bannerId, params, "banner_id", "banner_page", "more_anchor");
        // The logged index is 1-based, so position 0 is sent as "1".
        params.put("index", String.valueOf(index + 1));
        EventTracker.getInstance().sendLog("banner_click", params);

        // The click is logged before this check, so banners without a URL still record clicks.
        if (TextUtils.isEmpty(bannerItem.schemaUrl)) {
            return;
        }

        // check if need consume on the host
        String url = bannerItem.schemaUrl;
        // A predicate returning true has consumed the URL, and then neither host handling nor the
        // index reset below runs.
        if (schemaHandler == null || !schemaHandler.accept(context, url)) {
            // Host handling is skipped when no live service is available, but the reset still
            // runs.
            if (LiveServiceProvider.getLiveService() != null) {
                ServiceLocator.getService(IHostAction.class).handleSchema(context, url, new Bundle());
            }
            doClearLogic(titleView);
        }

    }

    private void doClearLogic(View view) {
        // The view only gates the post, so a missing title view means no IndexHolder event is
        // sent.
        if (view == null) {
            return;
        }
        EventBus.getInstance().post(new IndexHolder(0));
    }
}
