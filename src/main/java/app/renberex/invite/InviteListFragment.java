/*
 * Shows the invite page, fetching through the presenter's applyOption and answering in onSuccess
 * or onError, which switch between the list, the empty view and the error view. onCreate builds
 * the adapter and presenter that onCreateView and the callbacks use. A fresh fetch is requested on
 * every resume, on each join result from the anchor or admin link state, and on each onResult
 * callback, always with fetchType. reportInviteShow logs the number of adapter items, waiting a
 * second when no page has loaded yet.
 */
package app.renberex.invite;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.sytato.platform.model.LinkPlayerInfo;
import app.live.guest.connection.log.AudienceConnectionLogger;
import app.pk.base.InteractPageView;
import app.pk.model.dto.ChannelInfo;
import app.core.ServiceLocator;
import app.sytato.queue.LinkMessageAdapter;
import app.live.interact.invite.InviteCallback;
import g.a.a.b.a.r.callback.InteractAdminService;
import g.a.a.b.a.r.callback.InteractAnchorService;
import g.a.a.b.a.r.callback.ResultCallback;
import interact.linklist.InviteListPresenter;
import live.interact.audience.presenter.AudienceAlertPresenter;
import live.interact.audience.presenter.AudienceAlertView;
import live.util2.LiveUtils;
import u.a.a.f;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteListFragment extends AudienceAlertView implements ResultCallback, InviteCallback {

    public static final String TAG = InviteListFragment.class.getSimpleName();
    /**
     * Registered in onCreateView on the anchor's pk state or the admin state, per isAnchor, and
     * removed in onDestroy by the same choice; each join result triggers a new fetch after the
     * base handling.
     */
    public LinkMessageAdapter inviteListener = new LinkMessageAdapter() {
        @Override public void onJoinResult(long timestamp, ChannelInfo result) {
            super.onJoinResult(timestamp, result);
            Log.e(TAG, LiveUtils.stringBuilderOf("onInvite fetchtype : ").append(fetchType).toString());
            ((AudienceAlertPresenter) presenter).applyOption(1, fetchType, "InteractAudienceInviteResult");
        }
    };
    /**
     * Passed by value to AudienceInviteAdapter in onCreate and read again on every fetch, so
     * changing it after onCreate leaves the adapter with the old value.
     */
    public int fetchType = 1;
    public RecyclerView recyclerView;
    public f adapter;
    public LinearLayout errorView;
    public LinearLayout emptyView;
    public boolean isAnchor;
    /**
     * Set by the first onSuccess and never cleared; reportInviteShow uses it to choose between
     * logging now and after a delay.
     */
    public boolean loaded = false;

    /**
     * Only the anchor flag is taken from the DataCenter, false when absent; the DataCenter itself
     * is not kept.
     */
    public static InviteListFragment newInstance(InteractPageView pageView, DataCenter dataCenter) {
        InviteListFragment fragment = new InviteListFragment();
        fragment.hostView = pageView;
        fragment.isAnchor = dataCenter.get("data_is_anchor", false);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room comes from the room service here, not from the container's DataCenter.
        Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        adapter = new f();
        adapter.k(LinkPlayerInfo.class, new AudienceInviteAdapter(this, fetchType));
        // The presenter must be an AudienceAlertPresenter, since it is cast to one here and in
        // every fetch; its callback is this fragment until onDestroy.
        presenter = new InviteListPresenter(this, room);
        ((AudienceAlertPresenter) presenter).callback = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.garvinia_dialog_interact_audience_invite_list, container, false);
        recyclerView = rootView.findViewById(R.id.rlv);

        errorView = rootView.findViewById(R.id.error);
        emptyView = rootView.findViewById(R.id.empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);

        // Registration is skipped when the chosen service or its state is missing, so join results
        // then trigger no fetch.
        if (isAnchor) {
            if (InteractAnchorService.Companion.getProvider().getInstance() != null && InteractAnchorService.Companion.getProvider().getInstance().getPkState() != null) {
                InteractAnchorService.Companion.getProvider().getInstance().getPkState().addLinkListener(inviteListener);
            }
        } else {
            if (InteractAdminService.Companion.getProvider().getInstance() != null && InteractAdminService.Companion.getProvider().getInstance().getAdminState() != null) {
                InteractAdminService.Companion.getProvider().getInstance().getAdminState().addLinkListener(inviteListener);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same branch as onCreateView so the listener is removed from the state it was
        // added to, if that service still exists.
        if (isAnchor) {
            if (InteractAnchorService.Companion.getProvider().getInstance() != null && InteractAnchorService.Companion.getProvider().getInstance().getPkState() != null) {
                InteractAnchorService.Companion.getProvider().getInstance().getPkState().removeLinkListener(inviteListener);
            }
        } else {
            if (InteractAdminService.Companion.getProvider().getInstance() != null && InteractAdminService.Companion.getProvider().getInstance().getAdminState() != null) {
                InteractAdminService.Companion.getProvider().getInstance().getAdminState().removeLinkListener(inviteListener);
            }
        }

        ((AudienceAlertPresenter) presenter).callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the page resumes, tagged as a resume.
        Log.e(TAG, "onResume fetch");
        ((AudienceAlertPresenter) presenter).applyOption(1, fetchType, "InteractAudienceInviteResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, so a null list is skipped; only the page the
        // user sees allows nested scrolling.
        if(recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(isVisibleToUser);
            recyclerView.requestLayout();
        }
    }

    /**
     * The presenter's page of players: the list replaces the adapter's items, and the empty view
     * shows instead of the list when there are none.
     */
    @Override
    public void onSuccess(List<LinkPlayerInfo> players) {
        // Marks that data arrived, so later reportInviteShow calls log immediately.
        loaded = true;
        adapter.l(players);
        adapter.notifyDataSetChanged();
        // A null list is treated like zero players.
        boolean empty = players == null || players.isEmpty();
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * A failed request shows the error view in place of the list. The presenter binds its request
     * to this view's lifetime, so the views exist whenever either callback runs.
     */
    @Override
    public void onError(Throwable throwable) {
        // loaded is untouched, so an error before any success keeps reportInviteShow on its
        // delayed path.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInvited(LinkPlayerInfo playerInfo) {
    }

    @Override
    public void onInviteRemoved(LinkPlayerInfo linkPlayerInfo) {
        // Redraws the list from the adapter's current items; no item is removed here.
        adapter.notifyDataSetChanged();
    }

    @Override public void onResult(Object data) {
        // data must be a ChannelInfo or null, or the cast throws before the refetch.
        ChannelInfo channelInfo = (ChannelInfo) data;
        Log.e(TAG, LiveUtils.stringBuilderOf("onInvite fetchtype : ").append(fetchType).toString());
        ((AudienceAlertPresenter) presenter).applyOption(1, fetchType, "InteractAudienceInviteResult");
    }

    /**
     * Declares JSONException from JSONObject.put, which is why the pager listener wraps calls in a
     * try. Example: before the first onSuccess, the count is read 1000 ms later, bound through
     * bindUntilDestroyView; if nothing has loaded by then, it logs whatever the adapter holds,
     * possibly 0.
     */
    public void reportInviteShow() throws JSONException {
        if (loaded) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("audience", String.valueOf(getInviteCount()));
            AudienceConnectionLogger.INSTANCE.logInvitePageShow("invite", isAnchor, jsonObject);
        } else {
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .as(bindUntilDestroyView()).subscribe(tick -> {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("audience", String.valueOf(getInviteCount()));
                AudienceConnectionLogger.INSTANCE.logInvitePageShow("invite", isAnchor, jsonObject);
            });
        }
    }

    public int getInviteCount() {
        f currentAdapter = adapter;
        // Returns 0 before onCreate creates the adapter.
        if (currentAdapter == null) {
            return 0;
        }
        return adapter.getItemCount();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public float getDimAmount() {
        return 432;
    }
}
