/*
 * Presents a paged list of FeedItem from a FeedDataSource and republishes the source's signals as
 * LiveData for a view. The constructor copies request settings from FeedDataParams and gives the
 * source a FeedStateAdapter built on this view model. startObserving then fetches the cached
 * controller and entry for the feed id and forwards their page and video events. It also bridges
 * the source's refresh-reason, image, loading and result streams onto the main thread, counting
 * successes and qualifying refreshes along the way. refreshFeed drives a reload: it starts a
 * search on the source, bumps the refresh count, refreshes the list and calls the onFeedLoaded
 * hook.
 */
package app.feed.tab;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;
import com.bytedance.android.livesdk.feed.repository.FeedRepository;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.lifecycle.MutableLiveData;

import app.paging.PagedController;
import g.a.a.b.o.o.paging.ListPresenter;
import app.user.model2.UserInfo;
import live.challenge.HasVideoModel;
import app.feed.room.FeedDataParams;
import app.feed.room.FeedDataSource;
import app.feed.room.RefreshParams;
import app.live.feed.cache.FeedCache;
import app.live.feed.cache.FeedCacheEntry;
import app.feed.room.data.FeedDataKey;
import app.feed.room.login.LoginChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class BaseFeedViewModel extends ListPresenter<FeedItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String feedId;
    public String feedStyle;
    /**
     * Cache pair looked up by feed id in startObserving; its controller and entry are copied into
     * currentBatch and liveDataHolder.
     */
    public FeedCache<PagedController<FeedItem>, FeedCacheEntry> dataPair;
    public long feedTimestamp;
    public FeedDataSource feedSource;
    public FeedCacheEntry liveDataHolder;
    public MutableLiveData<Integer> pageLive = new MutableLiveData<>();
    public MutableLiveData<HasVideoModel> dataLive = new MutableLiveData<>();
    public PagedController<FeedItem> currentBatch;
    /**
     * Request key stored by getRequest on first use; nothing in this class clears it.
     */
    public FeedDataKey cachedRequest;
    /**
     * refreshCount and successCount start with no value; the first increment stores 1.
     */
    public MutableLiveData<Integer> refreshCount = new MutableLiveData<>();
    public MutableLiveData<Integer> successCount = new MutableLiveData<>();
    public MutableLiveData<List<ImageModel>> imagesLive = new MutableLiveData<>();
    public MutableLiveData<BaseFeedRepository.LoadStatus> loadingLive = new MutableLiveData<>();
    public MutableLiveData<BaseFeedRepository.LoadStatus> loadResultLive = new MutableLiveData<>();
    public MutableLiveData<UserInfo.ItemKey> loginLive = new MutableLiveData<>();
    public LoginChecker loginChecker;

    public int pageSize;
    public int pageNumber;
    public boolean userVisible;

    /**
     * With null params only feedSource is kept; every other field, loginChecker included, stays at
     * its default and no request provider is installed.
     */
    public BaseFeedViewModel(FeedDataSource baseFeedData, FeedDataParams params,
                             LoginChecker loginChecker) {
        this.feedSource = baseFeedData;
        if (params != null) {
            this.feedId = params.getTrackingTag();
            this.pageSize = params.getRequestCount();
            this.pageNumber = params.getPreloadCount();
            this.feedStyle = params.getSubtitle();
            this.loginChecker = loginChecker;
            feedTimestamp = params.getLastId();
            // The request provider is installed only when this PatchProxy guard is not supported.
            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59614).isSupported) {
                this.feedSource.setRequestProvider(new FeedStateAdapter(this));
            }
        }
    }

    public void setRefreshParams(RefreshParams params) {
        // When PatchProxy reports the call as supported, the body is skipped; methods with a
        // result return the proxied one instead, and the same guard opens the other methods that
        // carry it.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 59628).isSupported) {
            return;
        }
        if (feedSource != null) {
            // Refresh parameters reach only a FeedRepository source; any other source, or a null
            // one, ignores them.
            if (feedSource instanceof FeedRepository) {
                ((FeedRepository) feedSource).setRefreshParams(params);
            }
        }
    }

    public void startObserving() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59618).isSupported) {
            return;
        }
        try {
            // Any failure while setting up, such as a missing cache, is caught and printed, and
            // leaves the observers partly attached.
            dataPair = (FeedCache) feedSource.obtainCache(getFeedId());
            // Controller and entry come from the same cache pair, so the list and the page and
            // video events forwarded below belong to one feed id.
            currentBatch = dataPair.controller;
            liveDataHolder = dataPair.entry;
            // observeForever attaches these observers without a lifecycle owner; each value is
            // copied into this view model's own LiveData.
            this.liveDataHolder.pageEvents.observeForever(integer -> {
                if (!PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 59621).isSupported) {
                    pageLive.setValue(integer);
                }

            });
            this.liveDataHolder.videoModel.observeForever(videoModel -> {
                if (!PatchProxy.proxy(new Object[]{videoModel}, this, changeQuickRedirect, false, 59623).isSupported) {
                    dataLive.setValue(videoModel);
                }

            });
            setController(currentBatch);
            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59622).isSupported) {
                // The success counter is attached before resultStatus is bridged into
                // loadResultLive below, so results from that subscription are counted; only
                // SUCCESS increments, for example null to 1, then 2.
                loadResultLive.observeForever(loadResult -> {
                    if (!PatchProxy.proxy(new Object[]{loadResult}, this, changeQuickRedirect, false, 59627).isSupported
                            && loadResult == BaseFeedRepository.LoadStatus.SUCCESS) {
                        Integer count = successCount.getValue();
                        count = count == null ? 0 : count;
                        successCount.setValue(count + 1);
                    }
                });
            }
            final FeedDataSource baseFeedData = feedSource;

            // Refresh reasons go through increaseRefreshCount on the main thread, as
            // LiveData.setValue requires; errors in any of these streams are only printed.
            this.addDisposable(baseFeedData.observeRefreshReason().observeOn(AndroidSchedulers.mainThread()).subscribe(reason -> {
                if (!PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 59620).isSupported) {
                    this.increaseRefreshCount(reason);
                }

            }, Throwable::printStackTrace));
            this.addDisposable(baseFeedData.observeImages().observeOn(AndroidSchedulers.mainThread()).subscribe(this::postImages, Throwable::printStackTrace));
            // The loading and result streams exist only on BaseFeedRepository; with other sources
            // loadingLive, loadResultLive and so successCount never change here.
            if (feedSource instanceof BaseFeedRepository) {
                this.addDisposable(((BaseFeedRepository) feedSource).loadingStatus.observeOn(AndroidSchedulers.mainThread()).subscribe(loadingState -> {
                    if (!PatchProxy.proxy(new Object[]{loadingState}, this, changeQuickRedirect, false, 59613).isSupported) {
                        loadingLive.setValue(loadingState);
                    }

                }, Throwable::printStackTrace));
                this.addDisposable(((BaseFeedRepository) feedSource).resultStatus.observeOn(AndroidSchedulers.mainThread()).subscribe(resultState -> {
                    if (!PatchProxy.proxy(new Object[]{resultState}, this, changeQuickRedirect, false, 59616).isSupported) {
                        loadResultLive.setValue(resultState);
                    }

                }, Throwable::printStackTrace));
            }

            // Signals the initial load with reason "enter_auto", which is also one of the reasons
            // increaseRefreshCount does not count.
            onFeedLoaded("enter_auto");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateFeedInfo(String feedId, String feedStyle) {
        if (PatchProxy.proxy(new Object[]{feedId, feedStyle}, this, changeQuickRedirect, false, 59626).isSupported) {
            return;
        }
        // Null or empty arguments keep the current values, so either field can be updated alone.
        if (!StringUtils.isEmpty(feedId))
            this.feedId = feedId;
        if (!StringUtils.isEmpty(feedStyle))
            this.feedStyle = feedStyle;
    }

    @Override
    public boolean refresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59619);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A refresh the presenter accepts resets the page index published in pageLive to 0; a
        // refused one leaves it as is.
        boolean r = super.refresh();
        if (r) {
            pageLive.setValue(0);
        }
        return r;
    }


    public FeedDataKey createRequest () {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59625);
        if (result.isSupported) {
            return (FeedDataKey) result.result;
        }
        // The base key uses feedTimestamp, taken from the params' last id, as its third part.
        return FeedDataKey.create(feedStyle, getFeedId(), feedTimestamp);
    }

    public FeedDataKey getRequest(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59624);
        if (result.isSupported) {
            return (FeedDataKey) result.result;
        }
        // The first call builds the key through createRequest, which subclasses override; later
        // feedId or feedStyle changes do not reach the stored key.
        if (cachedRequest == null) {
            cachedRequest = createRequest();
        }
        return cachedRequest;
    }

    public String getFeedId() {
        return feedId;
    }

    /**
     * Preloading stays off unless a subclass overrides this.
     */
    public boolean isPreloadEnabled() {
        return false;
    }

    public final void increaseRefreshCount(String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 59617).isSupported) {
            return;
        }
        // Counts only a non-empty reason other than "enter_auto" and "detail_loadmore", and only
        // for a logged-in user; for example, a counted reason on a null count sets 1, and the next
        // one sets 2.
        if(!TextUtils.isEmpty(reason) && !TextUtils.equals(reason, "enter_auto") && !TextUtils.equals(reason, "detail_loadmore")){
            if(!loginChecker.isLogin()){
                return;
            }
            Integer i = refreshCount.getValue();
            if (i == null) {
                refreshCount.setValue(1);
            } else {
                this.refreshCount.setValue(i + 1);
            }
        }
    }

    public final void postImages(List<ImageModel> images) {
        if (PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 59615).isSupported) {
            return;
        }
        imagesLive.setValue(images);
    }


    public final boolean refreshFeed(String source){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 59629);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The search on the source starts first; the count is bumped even if refresh() then
        // refuses, and onFeedLoaded runs only when refresh() accepted.
        feedSource.search(source, null);
        increaseRefreshCount(source);
        boolean r = refresh();
        if (r) {
            onFeedLoaded(source);
        }
        return r;
    }

    /**
     * Hook for subclasses, called with "enter_auto" from startObserving and with the reason from
     * refreshFeed; empty here.
     */
    public void onFeedLoaded(String reason) {

    }

    public void onUserVisibleChanged(boolean visible) {
        userVisible = visible;
    }
}
