/*
 * An adapter for a paged feed list that shows one placeholder row while the list is empty and
 * measures how long each item stays on screen, keyed by its mixId. Attaching a row records a start
 * time in exposureTimes, or in deferredStartTimes while exposure is disabled; detaching adds the
 * elapsed time to totalDurations. The RxJava subjects are handed out, through bindDataSource, as
 * constructor arguments for row holders; an emission on itemSubject sets stopped, which halts
 * tracking until restartTracking. Row items come from the paged list, while getItems and getItemAt
 * read the FeedSession chosen by dataSource.
 */
package app.feed.fennevan;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.FeedDataManager;
import app.feed.room.FeedSession;
import app.live.sdk.feed.room.InviteSuccessConsumer;
import app.common.util.TimeUtils2;
import app.live.layout4.BaseViewHolder;
import app.live.layout4.ViewHolderFactory;
import app.paging.adapter.MultiTypeAdapter;
import app.feed.room.data.FeedDataKey;
import app.live.sdk.base.core.monitor.EventRecorder;
import app.perf.WidgetEventTracker;
import app.common.util.rx.RxTransformers;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FeedAdapter extends MultiTypeAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ids attached while exposure was disabled, each mapped to -1 as a marker; the map is created
     * on first use and set back to null once it is drained.
     */
    public Map<String, Long> deferredStartTimes;
    /**
     * Start timestamp of each id now counted as exposed; an entry exists only between attach and
     * detach, or until exposure is turned off.
     */
    public Map<String, Long> exposureTimes;
    public FeedDataManager sourceProvider;
    /**
     * While true, attached rows record no start times; detach still closes any running entry.
     */
    public boolean stopped;
    /**
     * Exposed milliseconds summed over every attach/detach cycle of an id; entries are only ever
     * added to or increased.
     */
    public Map<String, Long> totalDurations;
    public PublishSubject<FeedItem> itemSubject = PublishSubject.create();
    public PublishSubject<Object> pauseSignal = PublishSubject.create();
    public PublishSubject<Object> stopSignal = PublishSubject.create();
    public PublishSubject<Boolean> visibilitySubject = PublishSubject.create();
    public PublishSubject<Object> animationSignal = PublishSubject.create();
    public FeedDataKey dataSource;
    public boolean exposureEnabled = true;
    /**
     * Bound to the main looper, so posted work runs on the UI thread; both stopPendingTasks and
     * resumeAnimation clear its whole queue.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public FeedAdapter(Map<Integer, ViewHolderFactory> map, FeedDataManager dataManager) {
        super(new FeedDiffCallback(), map);
        this.sourceProvider = dataManager;
        this.exposureTimes = new HashMap();
        this.totalDurations = new HashMap();
        // Any item emitted by a holder on itemSubject stops exposure tracking; errors are only
        // printed, so the subscription stays alive.
        this.itemSubject.subscribe(new Consumer<FeedItem>() {
            public void accept(FeedItem feedItem) {
                FeedAdapter.this.stopped = true;
            }
        }, new Consumer<Throwable>() {
            @Override 
            public void accept(Throwable th) {
                th.printStackTrace();
            }
        });
    }

    /** View type of the one row shown, with getEmptyLayoutRes(), while the feed is empty. */
    public static final int TYPE_EMPTY = -1;

    /** The layout of the row shown while the feed is empty; 0 (the default) shows no row. */
    public int getEmptyLayoutRes() {
        return 0;
    }

    /**
     * True only for a loaded, empty list with a layout set; a null list (not yet submitted) shows
     * no placeholder.
     */
    public boolean showsEmpty() {
        PagedList list = getCurrentList();
        return list != null && list.isEmpty() && getEmptyLayoutRes() != 0;
    }

    @Override
    public int getItemCount() {
        // The placeholder counts as one row so RecyclerView asks for its view.
        return showsEmpty() ? 1 : super.getItemCount();
    }

    /** The list differ announces only item changes, not the empty row coming or going. */
    @Override
    public void onCurrentListChanged(PagedList previousList, PagedList currentList) {
        // Example: the previous list held 3 items and the new one is empty with a layout set, so
        // showedEmpty is false and showsEmpty is true, and the full rebind makes the placeholder
        // appear.
        boolean showedEmpty = previousList != null && previousList.isEmpty() && getEmptyLayoutRes() != 0;
        if (showedEmpty != showsEmpty()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
        // inflated placeholder.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getEmptyLayoutRes(), parent, false)) {
            };
        }
        return createItemViewHolder(parent, viewType);
    }

    /** Builds the holder of an item row with the factory registered for its view type. */
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /** Binds the item at this position to its holder (the factories' holders are BaseViewHolders). */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder is never bound, and holders of other classes are left as they
        // are.
        if (holder instanceof BaseViewHolder && !showsEmpty()) {
            ((BaseViewHolder<Object>) holder).bind(getItem(position), position);
        }
    }

    public List<FeedItem> getItems() {
        // The same pattern opens most methods here: when changeQuickRedirect supplies a result
        // (isSupported), that result is returned and the method body is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58205);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Reads the session selected by dataSource, so bindDataSource has to run before this call.
        return this.sourceProvider.getSession(this.dataSource).getItems();
    }

    public FeedItem getItemAt(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 58204);
        FeedItem feedItem = null;
        if (proxy.isSupported) {
            return (FeedItem) proxy.result;
        }
        FeedSession session = this.sourceProvider.getSession(this.dataSource);
        if (session == null) {
            return null;
        }
        // An index outside the session's list, an empty list or an entry without an item yields
        // null.
        if (!Lists.isEmpty(session.getItems()) && i >= 0 && i < session.getItems().size() && getItems().get(i).item != null) {
            // The item returned is the one the session finds for that mixId, not the list entry
            // itself.
            feedItem = session.findItem(getItems().get(i).item.getMixId());
        }
        return feedItem;
    }

    public final void clearExposureMap(Map<String, Long> map, boolean z) {
        // A null or already empty map is left untouched.
        if (PatchProxy.proxy(new Object[]{map, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58209).isSupported || map == null || map.size() == 0) {
            return;
        }
        map.clear();
    }

    public void stopPendingTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58206).isSupported) {
            return;
        }
        this.stopSignal.onNext(RxTransformers.REFRESH_SIGNAL);
        // A null token removes every pending callback and message, not only one kind.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    public void resumeAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58197).isSupported) {
            return;
        }
        this.mainHandler.removeCallbacksAndMessages(null);
        // The animation signal fires only when both flags are true; the queue is cleared either
        // way.
        if (InviteSuccessConsumer.PlayerListener && LiveFeedSettings.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue().booleanValue()) {
            this.animationSignal.onNext(RxTransformers.REFRESH_SIGNAL);
        }
    }

    public void restartTracking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58202).isSupported) {
            return;
        }
        // Holders are signalled first, then tracking resumes on the next attach.
        this.pauseSignal.onNext(RxTransformers.REFRESH_SIGNAL);
        this.stopped = false;
    }

    public void resetExposures() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58191).isSupported) {
            return;
        }
        // Running start times are dropped without being added to totalDurations.
        clearExposureMap(this.exposureTimes, false);
    }

    public void setExposureEnabled(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58208).isSupported) {
            return;
        }
        this.exposureEnabled = z;
        if (!z) {
            // Turning exposure off discards open start times; ids attached from now on go to
            // deferredStartTimes.
            clearExposureMap(this.exposureTimes, false);
        } else {
            Map<String, Long> map = this.deferredStartTimes;
            if (!(map == null || map.size() == 0)) {
                long uptimeMillis = TimeUtils2.uptimeMillis();
                // Every deferred id starts counting at the same moment exposure is enabled,
                // overwriting any start time it already had.
                for (Map.Entry next : this.deferredStartTimes.entrySet()) {
                    this.exposureTimes.put((String) next.getKey(), Long.valueOf(uptimeMillis));
                }
                this.deferredStartTimes.clear();
                this.deferredStartTimes = null;
            }
        }
        // Holders are told the new state even when it did not change.
        this.visibilitySubject.onNext(Boolean.valueOf(z));
    }

    public void bindDataSource(PayloadProvider payloadProvider) {
        if (PatchProxy.proxy(new Object[]{payloadProvider}, this, changeQuickRedirect, false, 58192).isSupported) {
            return;
        }
        // Fixes which FeedSession getItems and getItemAt read.
        this.dataSource = payloadProvider.getDataSource();
        // Sets the inherited arguments array to the provider followed by the five subjects, in
        // this order.
        this.arguments = new Object[]{payloadProvider, this.itemSubject, this.pauseSignal, this.stopSignal, this.visibilitySubject, this.animationSignal};
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 58200).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(viewHolder);
        // 如果当前的数据被停止 不处理更多的逻辑
        if (this.stopped || showsEmpty()) {
            return;
        }
        // 保留当前的position
        int position = toItemPosition(viewHolder.getAdapterPosition());
        // 当前位置是否在0 ～ 整个索引的最大值
        if (position >= 0 && position < toItemPosition(getItemCount())) {
            // 当前位置的数据
            FeedItem feedItem = (FeedItem) getItem(position);
            if (!(PatchProxy.proxy(new Object[]{feedItem}, this, changeQuickRedirect, false, 58203).isSupported || feedItem == null || feedItem.item == null)) {
                String mixId = feedItem.item.getMixId();
                if (this.exposureEnabled) {
                    // A start time that is already present is kept, so a repeated attach without a
                    // detach does not restart the count.
                    if (this.exposureTimes.get(mixId) == null) {
                        this.exposureTimes.put(mixId, Long.valueOf(TimeUtils2.uptimeMillis()));
                    }
                } else {
                    // 关闭了 则存放到hashmap里面
                    if (this.deferredStartTimes == null) {
                        this.deferredStartTimes = new HashMap();
                    }
                    // Only the id matters here; setExposureEnabled(true) replaces the -1 with a
                    // real start time.
                    this.deferredStartTimes.put(mixId, -1L);
                }
            }
        }

        // Records the attached holder's class for the feed-initialisation stage, then logs that
        // stage's name.
        WidgetEventTracker.track(WidgetEventTracker.Stage.LiveFeedInit, WidgetEventTracker.createParams("viewholder", viewHolder.getClass().toString()));
        EventRecorder.INSTANCE.record(WidgetEventTracker.Stage.LiveFeedInit.name());
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 58198).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow(viewHolder);
        // The placeholder row has no item, so there is nothing to close.
        if (showsEmpty()) {
            return;
        }
        // 这里也一样
        int position = toItemPosition(viewHolder.getAdapterPosition());
        if (position >= 0 && position < toItemPosition(getItemCount())) {
            FeedItem feedItem = (FeedItem) getItem(position);
            if (!PatchProxy.proxy(new Object[]{feedItem}, this, changeQuickRedirect, false, 58201).isSupported && feedItem != null && feedItem.item != null) {
                String mixId = feedItem.item.getMixId();
                // A row leaving the screen while deferred never starts counting.
                if (this.deferredStartTimes != null) {
                    this.deferredStartTimes.remove(mixId);
                }
                // Example: a start time of 1000 and a detach at 4000 with 500 already summed store
                // 3500 and remove the start time.
                if (this.exposureTimes.get(mixId) != null) {
                    long longValue = this.exposureTimes.get(mixId).longValue();
                    Long l = this.totalDurations.get(mixId);
                    if (l == null) {
                        l = 0L;
                    }
                    // 总的曝光可以累加起来
                    this.totalDurations.put(mixId, Long.valueOf(l.longValue() + (TimeUtils2.uptimeMillis() - longValue)));
                    this.exposureTimes.remove(mixId);
                }
            }
        }
    }

    @Override
    public int getViewType(int i, Object obj) {
        FeedItem feedItem = (FeedItem) obj;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), feedItem}, this, changeQuickRedirect, false, 58194);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{feedItem}, this, changeQuickRedirect, false, 58207);
        if (proxy2.isSupported) {
            return ((Integer) proxy2.result).intValue();
        }
        // A null item gets -8888, the same value the base getLayoutForType returns.
        if (feedItem == null) {
            return -8888;
        }
        // The view type comes from the item's type field through getLayoutForType, which
        // subclasses can override.
        return getLayoutForType(feedItem.type);
    }

    public int getLayoutForType(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 58196);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return -8888;
    }

    // 静态内部类
    public static class FeedDiffCallback extends DiffUtil.ItemCallback<FeedItem> {
        // 类型相同且为 1003 时 认为是同一item
        public boolean areItemsTheSame(FeedItem feedItem, FeedItem feedItem2) {
            // Only two items both of type 1003 count as the same; any other pair is treated as
            // different, so such rows are removed and inserted rather than updated.
            return feedItem.type == feedItem2.type && feedItem.type == 1003;
        }

        // 如果item一样 则认为内容一样
        public boolean areContentsTheSame(FeedItem feedItem, FeedItem feedItem2) {
            // Uses the same test, so two items of type 1003 are never rebound as changed.
            return feedItem.type == feedItem2.type && feedItem.type == 1003;
        }
    }
}
