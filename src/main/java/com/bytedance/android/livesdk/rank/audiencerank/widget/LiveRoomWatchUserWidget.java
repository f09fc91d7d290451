/*
 * A widget that shows a horizontal list of rank items and a viewer count, which an IRankService
 * presenter fills through the RankView callbacks. onInit must run first: it finds the views,
 * installs the layout manager and adapter, and hands this widget to the scroll, layout and touch
 * listeners. onBind then reads the room id and attaches the presenter, and onReleaseData detaches
 * it and empties the list. Message 0 on the main-looper handler scrolls the list back to its
 * start. handleListScrolled cancels a pending message 0, and handleRankUpdate records the viewer's
 * own rank for the bound room.
 */
package com.bytedance.android.livesdk.rank.audiencerank.widget;

import android.content.res.Resources;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.core.ServiceLocator;
import app.feedback.model.CurrentRankItem;
import app.live.message.presenter.BasePresenter2;
import app.rank.audience.widget.listeners.FadingEdgeLayoutListener;
import app.rank.audience.widget.listeners.RankDrawGestureListener;
import app.rank.audience.widget.listeners.WidgetScrollIdleListener;
import app.rank.audience.widget.listeners.WidgetScrollRefreshListener;
import app.rank.audience.widget.listeners.WidgetTouchInterceptor;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.rank.IRankService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.collection.WeakHandler;
import g.a.a.a.anchorrank.RankView;
import java.util.ArrayList;
import java.util.List;

public class LiveRoomWatchUserWidget extends LiveRecyclableWidget implements RankView, WeakHandler.IHandler {

    /**
     * 8 dp in pixels by the system display density, computed once when the class loads; density
     * 3.0 gives 24 px.
     */
    public static final int SMALL_FADING_EDGE_LENGTH = (int) (8 * Resources.getSystem().getDisplayMetrics().density);

    public RecyclerView userListView;
    public TextView countView;
    public int fadingEdgeLength;
    public GestureDetector gestureDetector;
    /**
     * WeakHandler passes messages to handleMsg on the main thread.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public BasePresenter2<RankView> presenter;
    public final WatchUserAdapter adapter = new WatchUserAdapter();
    public long roomId;
    /**
     * Stays -1 until handleRankUpdate brings a rank for this widget's room.
     */
    public int selfRank = -1;

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_module_live_room_watch_user;
    }

    @Override
    public void onInit(Object... args) {
        userListView = findViewById(R.id.watch_user_list_view);
        countView = findViewById(R.id.watch_user_count);
        userListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        userListView.setAdapter(adapter);
        // Keeps the fading edge length the list view had after inflation.
        fadingEdgeLength = userListView.getHorizontalFadingEdgeLength();
        userListView.getViewTreeObserver().addOnGlobalLayoutListener(new FadingEdgeLayoutListener(this));
        userListView.addOnScrollListener(new WidgetScrollIdleListener(this));
        userListView.addOnScrollListener(new WidgetScrollRefreshListener(this));
        gestureDetector = new GestureDetector(context, new RankDrawGestureListener(this));
        userListView.addOnItemTouchListener(new WidgetTouchInterceptor(this));
    }

    @Override
    public void onBind(Object... args) {
        Room room = dataCenter.get("data_room", (Room) null);
        // Without a room the id is 0, so handleRankUpdate then matches only updates for room 0.
        roomId = room != null ? room.getId() : 0L;
        IRankService rankService = ServiceLocator.getService(IRankService.class);
        // Without the rank service no presenter is attached, and the count and list stay empty;
        // onReleaseData checks for that null.
        if (rankService != null) {
            presenter = rankService.getWatchUserPresenter();
            presenter.attachView(this);
        }
    }

    @Override
    public void onReleaseData() {
        // Drops any queued scroll-to-start so it cannot run after release.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        adapter.setItems(null);
    }

    @Override
    public void handleMsg(Message msg) {
        // Before onInit the list view is null, so a message 0 does nothing.
        if (msg.what == 0 && userListView != null) {
            userListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showWatchUserCount(int totalCount, @NonNull String alternateName, @NonNull String name, @NonNull String extraInfo) {
        if (countView != null) {
            // A non-empty name replaces the number; with totalCount 1200 and an empty name the
            // view shows "1200".
            countView.setText(name.isEmpty() ? String.valueOf(totalCount) : name);
        }
    }

    @Override
    public void showRankList(List<? extends CurrentRankItem> seats, List<? extends CurrentRankItem> ranks) {
        // The adapter copies the ranks, so later changes to the caller's list appear only after
        // the next call.
        adapter.setItems(ranks);
    }

    @Override
    public void showError(@NonNull Exception e) {
    }

    @Override
    public void showDouPlusIndicator(int status, int number, String toast, String buyerNickname) {
    }

    public static void handleRankUpdate(LiveRoomWatchUserWidget widget, Integer rank, long roomId) {
        // Ignores a null rank and updates for another room; a widget bound to room 42 keeps its
        // rank when the call names room 43.
        if (widget.roomId == roomId && rank != null) {
            widget.selfRank = rank;
        }
    }

    public static void handleListScrolled(LiveRoomWatchUserWidget widget) {
        // Cancels a scroll-to-start that is still waiting, so a newer scroll is not undone.
        widget.handler.removeMessages(0);
    }

    public static class WatchUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<CurrentRankItem> items = new ArrayList<>();

        /**
         * Replaces the whole content; null leaves the list empty.
         */
        public void setItems(List<? extends CurrentRankItem> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            // Refreshes every row, with no per-item diff.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xFFFFFFFF);
            textView.setSingleLine(true);
            // The 8 here is raw pixels, not dp.
            textView.setPadding(8, 0, 8, 0);
            return new RecyclerView.ViewHolder(textView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Shows the user's nickname, or the rank number as text when the item has no user.
            CurrentRankItem item = items.get(position);
            ((TextView) holder.itemView).setText(item.user != null ? item.user.getNickName() : String.valueOf(item.rank));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
