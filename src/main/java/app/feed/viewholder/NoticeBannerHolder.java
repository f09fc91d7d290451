/*
 * Shows a feed row whose banner notices rotate every five seconds while the row is bound or
 * visible, and opens a notice's schema URL when it is tapped. bind reads the banners from the feed
 * item's panel and shows the one at currentIndex. nextNotice runs on each timer tick, advances the
 * index with wraparound and attaches the click listener again. The three subjects given by the
 * caller, together with markBound and markUnbound, start and stop the timer. Because startRotation
 * stops any earlier timer first, only one interval runs at a time.
 */
package app.feed.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.feed.R;
import com.bytedance.android.livesdk.feed.ui.NoticeViewSwitcher;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.feed.state.IndexHolder;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.ui.util.IntervalTimer;
import app.live.layout4.BaseViewHolder;
import app.core.ServiceLocator;
import app.live.room3.LiveServiceProvider;
import app.banner.model.BannerItem;
import app.banner.model.BannerPanel;
import app.events.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NoticeBannerHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoticeViewSwitcher                       noticeSwitcher;
    public List<BannerItem>                         banners;
    /**
     * The index survives rebinding, so a new list of banners resumes at the same position if that
     * list is long enough.
     */
    public int                                      currentIndex  = 0;
    /**
     * Holds the running interval so stopRotation can dispose it; startRotation disposes the
     * previous one before replacing it.
     */
    public Disposable                               refreshDisposable;

    public PublishSubject<Object>                   showNoticeSubject;
    public PublishSubject<Object>                   hideNoticeSubject;
    public PublishSubject<Boolean>                  visibilitySubject;

    public NoticeBannerHolder(View itemView, PublishSubject<Object> showNotice, PublishSubject<Object> hideNotice, PublishSubject<Boolean> visibility) {
        super(itemView);

        noticeSwitcher = itemView.findViewById(R.id.switcher_notice);
        showNoticeSubject = showNotice;
        hideNoticeSubject = hideNotice;
        visibilitySubject = visibility;

        // True resumes the rotation and false pauses it; errors from each subject are only
        // printed.
        visibilitySubject.subscribe((Consumer<Boolean>) isVisible -> {
            if (PatchProxy.proxy(new Object[]{isVisible}, this, changeQuickRedirect, false, 59051).isSupported) return;
            if (isVisible) {
                startRotation();
            } else {
                stopRotation();
            }
        }, Throwable::printStackTrace);

        showNoticeSubject.subscribe(o -> {
            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 59039).isSupported) return;
            startRotation();
        }, Throwable::printStackTrace);

        hideNoticeSubject.subscribe(o -> {
            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 59040).isSupported) return;
            stopRotation();
        }, Throwable::printStackTrace);
    }

    public void nextNotice(Long aLong) {
        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 59044).isSupported) return;
        // Pre-increments, then wraps. With 3 banners and index 2, the index becomes 3 % 3 = 0. An
        // empty or null banners list makes this throw.
        currentIndex = (++currentIndex) % banners.size();
        noticeSwitcher.setText(banners.get(currentIndex % banners.size()).title);

        // The switcher now shows a different child view, so the listener is attached to that view.
        // The tap reads currentIndex when it happens, not when the listener is set.
        noticeSwitcher.getCurrentView().setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59049).isSupported) return;
            // bind may have swapped in a shorter list since the last tick, so the index can be out
            // of range.
            if (currentIndex >= banners.size()) return;
            openNotice(banners.get(currentIndex));
        });
    }

    public final void openNotice(BannerItem bannerItem) {
        if (PatchProxy.proxy(new Object[]{bannerItem}, this, changeQuickRedirect, false, 59047).isSupported) return;
        // A notice without a schema URL does nothing on tap: it sends no log and starts no
        // navigation.
        if (TextUtils.isEmpty(bannerItem.schemaUrl)) {
            return;
        }

        // notice_id is always logged. drawer_page is added only when both the live service and its
        // record exist.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("notice_id", String.valueOf(bannerItem.bannerId));
        if (LiveServiceProvider.getLiveService() != null && LiveServiceProvider.getLiveService().getLiveOntologyRecord() != null){
            map.put("drawer_page", LiveServiceProvider.getLiveService().getLiveOntologyRecord().getEnterFrom());
        }
        EventTracker.getInstance().sendLog("livesdk_notice_entrance_click", map, EventParams.class);

        // Navigation is handed to the room service's action handler, using the item view's
        // context.
        ServiceLocator.getService(IRoomService.class).actionHandler()
            .handle(itemView.getContext(), bannerItem.schemaUrl);

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59038).isSupported) return;
        // Runs only after the navigation call has returned.
        EventBus.getInstance().post(new IndexHolder(0));
    }

    public final void startRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59041).isSupported) return;
        // Disposes the earlier interval so that repeated starts do not stack timers.
        stopRotation();
        // nextNotice is observed on the main thread because it changes views.
        refreshDisposable = IntervalTimer.interval(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::nextNotice, e -> {
                    if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 59046).isSupported) return;
                    Logger.e(e.toString());
                });
    }

    public final void stopRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59048).isSupported) return;
        // Does nothing if no timer was started or if it is already disposed.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void bind(Object data, int position) {
        FeedItem item = (FeedItem) data;
        if (PatchProxy.proxy(new Object[]{data, position}, this, changeQuickRedirect, false, 59042).isSupported) return;
        if (item == null) {
            return;
        }
        BannerPanel panel = item.bannerContainer;
        if (panel != null) {
            banners = panel.banners;
            // Shows text only when the kept index fits the new list. For example, index 4 with 3
            // banners shows nothing now, and the next tick moves to 5 % 3 = 2.
            if (!banners.isEmpty() && banners.size() > currentIndex) {
                noticeSwitcher.setCurrentText(banners.get(currentIndex % banners.size()).title);

                noticeSwitcher.getCurrentView().setOnClickListener(v -> {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59043).isSupported) return;
                    if (currentIndex >= banners.size()) return;
                    openNotice(banners.get(currentIndex));
                });
            }
        }
    }

    @Override
    public void markBound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59050).isSupported) return;
        // Binding starts the rotation at once, and markUnbound below stops it, so a detached row
        // keeps no timer running.
        bound = true;
        startRotation();
    }

    @Override
    public void markUnbound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59045).isSupported) return;
        bound = false;
        stopRotation();
    }
}
