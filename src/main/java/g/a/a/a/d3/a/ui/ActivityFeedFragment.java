/*
 * Shows a two-column grid of live rooms fetched from the feed endpoint, with a status view that
 * switches between loading, error and the list. The flow is onViewCreated, which sets up the grid
 * and status view and calls loadFeed. loadFeed then maps the response through toRoomList and
 * passes the rooms to showFeed, or any failure to onFeedError. Every method first hands its
 * arguments to PatchProxy under its own number; when the result is supported, the method returns
 * that result and skips its own body. The disposables and the adapter live only as long as the
 * view.
 */
package g.a.a.a.d3.a.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.official.feed.DLiveApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.activity.BaseFragment;
import app.logging.LogUtils;
import app.common.util.rx.RxTransformers;
import app.feed.model.FeedPageInfo;
import app.live.sdk.base.network.api.ApiResponse;
import live.room.enter.RoomCache;
import app.cyvalia.CyvaLiaListAdapter;
import live.official.activity.OfficialLiveItemBinder;
import app.live.listeners.ActionHandlerHub;
import app.ui.util.DisplayUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ActivityFeedFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecyclerView feedList;
    public LoadingStatusView statusView;

    public CyvaLiaListAdapter adapter;
    /**
     * Holds each in-flight feed request so onDestroyView can cancel them; clear, unlike dispose,
     * leaves the container usable if the view is created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public String getPageName() {
        return "a100.a200";
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, container, savedInstanceState },
                this, changeQuickRedirect, false, 81986);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.garvinia_fragment_activity_feed_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                81994).isSupported) {
            return;
        }
        super.onDestroyView();
        // Cancelling pending requests here stops showFeed or onFeedError from touching views that
        // no longer exist.
        disposables.clear();
        if (adapter != null) {
            adapter.b.b(Room.class);
            // Dropping the adapter makes showFeed build a fresh one for the next view.
            adapter = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { view, savedInstanceState }, this, changeQuickRedirect, false,
                81984).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        feedList = view.findViewById(R.id.rv_activity_feed);
        // Each item gets the same gap on all four sides, so two neighbouring columns end up two
        // gaps apart.
        feedList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        feedList.addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(
                    Rect outRect,
                    View itemView,
                    RecyclerView parent,
                    RecyclerView.State state) {
                if (PatchProxy.proxy(
                        new Object[] { outRect, itemView, parent, state }, this,
                        changeQuickRedirect, false, 81980).isSupported) {
                    return;
                }
                // The int cast truncates, so a converted value of 3.75 px becomes 3 px.
                int padding = (int) DisplayUtils.dpToPx(itemView.getContext(), 1.5f);
                outRect.set(
                        padding,
                        itemView.getVisibility() == View.VISIBLE ? padding : 0,
                        padding, padding
                );
            }
        });

        statusView = view.findViewById(R.id.status_view);
        LoadingStatusView.Builder builder = LoadingStatusView.Builder.create(getContext());
        // Both custom views must be on the builder before showLoading, or the status view has
        // nothing of its own to show.
        builder.errorView = createErrorView();
        builder.loadingView = createLoadingView();
        statusView.setBuilder(builder);
        statusView.showLoading();
        statusView.setVisibility(View.VISIBLE);
        loadFeed();
    }

    private View createErrorView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                81990);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.garvinia_view_loading_error, null);
        // Tapping the error view retries the whole load from scratch.
        view.setOnClickListener(v-> {
            if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false,
                    81989).isSupported) {
                return;
            }
            loadFeed();
        });
        return view;
    }

    private View createLoadingView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                81982);
        if (result.isSupported) {
            return (View) result.result;
        }
        return LayoutInflater
                .from(getContext())
                .inflate(R.layout.garvinia_view_activity_feed_loading, null);
    }

    public void loadFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                81983).isSupported) {
            return;
        }
        // Called both on first display and on retry, so it always resets the status view to
        // loading before the request starts.
        statusView.setVisibility(View.VISIBLE);
        statusView.showLoading();
        // toRoomList runs inside map, so an exception thrown there reaches onFeedError just like a
        // network failure.
        final Disposable disposable = ActionHandlerHub
                .getInstance()
                .getNetwork()
                .create(DLiveApi.class)
                .feed()
                .map(this::toRoomList)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::showFeed, this::onFeedError);
        disposables.add(disposable);
    }

    public void onFeedError(Throwable e) {
        if (PatchProxy.proxy(new Object[] { e }, this, changeQuickRedirect, false,
                81988).isSupported) {
            return;
        }
        // A second patch hook can replace only the error display; the throwable is still logged
        // either way.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                81993).isSupported) {
            statusView.showError();
            statusView.setVisibility(View.VISIBLE);
        }
        LogUtils.errorThrowable("ActivityFeedFragment", e);
    }

    public List toRoomList(ApiResponse apiResponse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { apiResponse }, this, changeQuickRedirect, false,
                81981);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Copying into a new list gives a mutable list of our own; null data throws here and the
        // load ends in onFeedError.
        List<Room> roomList = new ArrayList<>(apiResponse.data);
        final Object extra = apiResponse.extra;
        // An extra of any other type throws ClassCastException and the load fails. A null extra
        // passes the cast, and fillRoomInfo then skips the rooms.
        FeedPageInfo feedPageInfo = (FeedPageInfo) extra;
        fillRoomInfo(roomList, feedPageInfo);
        // keeps the loaded rooms available by id
        for (Room room : roomList) RoomCache.Companion.getInstance().cacheRoom(room);
        return roomList;
    }

    private void fillRoomInfo(List<Room> roomList, FeedPageInfo feedPageInfo) {
        if (PatchProxy.proxy(new Object[] { roomList, feedPageInfo }, this, changeQuickRedirect,
                false, 81985).isSupported) {
            return;
        }
        // An empty list or missing page info leaves the rooms unchanged.
        if (Lists.isEmpty(roomList) || null == feedPageInfo) return;

        for (Room room : roomList) {
            // Every room on the page gets the same request id. log_pb is only overwritten when the
            // page carries one, so otherwise the room keeps its own value.
            room.setRequestId(feedPageInfo.reqId);
            if (feedPageInfo.getLogPb() != null) {
                room.log_pb = feedPageInfo.getLogPb().toString();
            }
        }
    }

    public final void showFeed(List<Room> roomList) {
        if (PatchProxy.proxy(new Object[] { roomList }, this, changeQuickRedirect, false,
                81987).isSupported) {
            return;
        }

        // An empty feed is shown with the same error view as a failed request, so the user can tap
        // to retry.
        if (Lists.isEmpty(roomList)) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    81991).isSupported) {
                statusView.showError();
                statusView.setVisibility(View.VISIBLE);
                LogUtils.error("ActivityFeedFragment", "feed list is empty !");
            }
            return;
        }

        // The adapter and its Room binder are created once per view and reused on later loads;
        // only the items are replaced.
        if (adapter == null) {
            adapter = new CyvaLiaListAdapter();
            adapter.k(Room.class, new OfficialLiveItemBinder());
        }
        adapter.l(roomList);
        // After a successful load the list becomes visible and the status view is hidden, so no
        // loading or error state stays on top of the rooms.
        feedList.setAdapter(adapter);
        feedList.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }
}
