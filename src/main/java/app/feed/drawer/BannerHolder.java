/*
 * Keeps the row's banners in a list that the inner pager adapter reads. Each bind refills that
 * list from the item's banner panel, sizes the pager from the first banner and tells the adapter
 * to rebuild its pages. Each page is an image view whose tap goes through openBanner. The pager is
 * made once per holder, so every later bind reuses it.
 */
package app.feed.drawer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;

import app.banner.model.BannerItem;
import app.banner.model.BannerPanel;
import app.common.util.ImageLoader;
import app.core.ServiceLocator;
import app.feed.room.ContextStringPredicate;
import app.feed.room.data.FeedDataKey;
import app.live.layout4.BaseViewHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner row of the drawer feed (layout garvinia_feed_view_drawer_banner): the item's banners
 * in a pager, each image as wide as the list and as high as its aspect ratio gives. The pager is
 * handed to the page's refresh layout (BannerLayoutListener) so a sideways drag on it does not
 * start a refresh. A tap opens the banner's schema, unless the predicate takes it first.
 */
public class BannerHolder extends BaseViewHolder<FeedItem> {
    public final BannerSwipeRefreshLayout.BannerLayoutListener listener;
    public final FeedDataKey dataKey;
    public final PublishSubject<Object> pauseSignal;
    public final PublishSubject<Object> stopSignal;
    public final PublishSubject<Boolean> visibilitySubject;
    public final ContextStringPredicate schemaPredicate;
    public final ViewGroup parent;
    public final ViewPager pager;
    public final List<BannerItem> banners = new ArrayList<>();

    public BannerHolder(View itemView, BannerSwipeRefreshLayout.BannerLayoutListener listener, FeedDataKey dataKey,
                        PublishSubject<Object> pauseSignal, PublishSubject<Object> stopSignal,
                        PublishSubject<Boolean> visibilitySubject, ContextStringPredicate schemaPredicate,
                        ViewGroup parent) {
        super(itemView);
        this.listener = listener;
        this.dataKey = dataKey;
        this.pauseSignal = pauseSignal;
        this.stopSignal = stopSignal;
        this.visibilitySubject = visibilitySubject;
        this.schemaPredicate = schemaPredicate;
        this.parent = parent;
        // The pager is built in code and added with zero height, so an unbound row takes no space
        // until bind gives it one.
        pager = new ViewPager(itemView.getContext());
        ((ViewGroup) itemView).addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        pager.setAdapter(new BannerAdapter());
        if (listener != null) {
            listener.onViewPagerBound(pager, itemView);
        }
    }

    @Override
    public void bind(FeedItem data, int position) {
        // Clearing first means a null item, or one with no banner panel, leaves an empty pager of
        // height 0 rather than the previous item's banners.
        banners.clear();
        BannerPanel panel = data != null ? data.bannerContainer : null;
        if (panel != null && panel.banners != null) {
            banners.addAll(panel.banners);
        }
        // Before the list has been laid out its measured width is 0, so the screen width stands
        // in.
        int width = parent != null && parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() : itemView.getResources().getDisplayMetrics().widthPixels;
        int height = 0;
        if (!banners.isEmpty()) {
            BannerItem first = banners.get(0);
            // Only the first banner's size sets the height for all pages: at width 1080, a 750 by
            // 250 banner gives 1080 * 250 / 750 = 360 pixels. With no usable size the height falls
            // back to a quarter of the width, 270.
            height = first.width > 0 && first.height > 0 ? width * first.height / first.width : width / 4;
        }
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        params.height = height;
        pager.setLayoutParams(params);
        pager.getAdapter().notifyDataSetChanged();
    }

    /** Opens the banner's schema through the live action handler. */
    public void openBanner(BannerItem banner) {
        if (banner == null || banner.schemaUrl == null || banner.schemaUrl.isEmpty()) {
            return;
        }
        // A predicate that accepts the schema has handled it, and the live action handler is then
        // not called.
        if (schemaPredicate != null && schemaPredicate.accept(itemView.getContext(), banner.schemaUrl)) {
            return;
        }
        IRoomService roomService = ServiceLocator.getService(IRoomService.class);
        // Without a registered room service the tap does nothing.
        if (roomService != null) {
            roomService.actionHandler().handle(itemView.getContext(), banner.schemaUrl);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own image view, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BannerItem banner = banners.get(position);
            HSImageView image = new HSImageView(container.getContext());
            ImageLoader.displayModel(image, banner.getImage());
            image.setOnClickListener(v -> openBanner(banner));
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Answering POSITION_NONE for every page makes notifyDataSetChanged in bind destroy and
         * recreate all pages, so a former item's images never stay on screen after a rebind.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
