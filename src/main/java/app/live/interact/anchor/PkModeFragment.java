/*
 * Shows a chooser page with three interaction modes: link, PK and in-room. Each mode has four
 * views (background, image, title and hint), and a click on any of them goes through onClick.
 * onClick writes shared cross-room state, hands the host a new presenter page and logs an event.
 * The page must be built through newInstance so that hostView, dataCenter and room are set before
 * onCreateView or onClick run. Each method first calls PatchProxy.proxy, and if that reports
 * isSupported it returns the proxied result instead of running the body.
 */
package app.live.interact.anchor;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.renberex.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.CommonDialogFragment;
import app.core.ServiceLocator;
import app.hybrid.debugconsole.BaseConsoleFragment;
import app.common.util.ScreenUtils2;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.live.interact.pkmatch.PkInviteFragment;
import app.live.interact.pkmatch.PkMatchFragment;
import app.live.stats.EventTracker;
import app.pk.base.BaseView;
import app.pk.base.BasePresenter2;
import app.pk.base.InteractPageView;
import live.search.params.CrossRoomParams;

public class PkModeFragment extends BaseView<BasePresenter2> implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with a distinct int id per
     * method (18414 to 18419).
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public DataCenter dataCenter;
    public Room room;

    /**
     * Reads the room once from dataCenter under "data_room" and casts it to Room. A later change
     * under that key is not seen by the link and PK tracking calls, which use this stored field.
     */
    public static PkModeFragment newInstance(InteractPageView surrogate, DataCenter dataCenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{surrogate, dataCenter}, null, changeQuickRedirect, true, 18415);
        if (result.isSupported) {
            return (PkModeFragment) result.result;
        }
        PkModeFragment fragment = new PkModeFragment();
        fragment.hostView = surrogate;
        fragment.dataCenter = dataCenter;
        fragment.room = (Room) dataCenter.get("data_room");
        return fragment;
    }

    /**
     * The title comes from a string resource, so it follows the device locale.
     */
    @Override
    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18416);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ScreenUtils2.getString(R.string.garvinia_anchor_interact_entrance_title);
    }

    @Override
    public float getDimAmount() {
        return 152f;
    }

    /**
     * Matches the clicked view's id against the three groups of four ids. An id outside all three
     * groups does nothing. The link and PK branches set pkEnabled first, then call onRetry, then
     * swap the presenter, so the new page is created after the flag is already set.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18417).isSupported) {
            return;
        }
        int id = v.getId();
        // A click on any of the four link-mode views opens the user list with first argument 1 and
        // turns PK off in the shared holder.
        if (id == R.id.bg_link_mode || id == R.id.iv_link_mode || id == R.id.tv_link_mode || id == R.id.tv_link_mode_hint) {
            LinkCrossRoomDataHolder.getInstance().pkEnabled = false;
            hostView.onRetry();
            hostView.setPresenter(AnchorLinkUserListFragment.newInstance(1, hostView, dataCenter));

            EventTracker.getInstance().track("livesdk_connection_icon_click", null, room);
        } else if (id == R.id.bg_pk_mode || id == R.id.iv_pk_mode || id == R.id.tv_pk_mode || id == R.id.tv_pk_mode_hint) {
            LinkCrossRoomDataHolder.getInstance().pkEnabled = true;
            hostView.onRetry();
            hostView.setPresenter(PkInviteFragment.newInstance(hostView, dataCenter, null));

            EventTracker.getInstance().track("livesdk_pk_icon_click", null, room);
        } else if (id == R.id.bg_inroom_mode || id == R.id.iv_inroom_mode || id == R.id.tv_inroom_mode || id == R.id.tv_inroom_mode_hint) {
            // The in-room branch leaves pkEnabled unchanged and skips onRetry. It writes mode,
            // timestamp and countdown on rxHelper before building the match page with mode 0.
            this.rxHelper.mode = 2;
            this.rxHelper.timestamp = 0L;
            this.rxHelper.countdown = 300;
            hostView.setPresenter(PkMatchFragment.createWithMode(hostView, dataCenter, 0));
            // This event takes its room from LinkCrossRoomDataHolder, not from this.room, and
            // marks the params as not cross-room.
            EventTracker.getInstance().track("connection_invite", null, new CrossRoomParams().setCrossRoom(Boolean.valueOf(false)), LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18414).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18419);
        if (result.isSupported) {
            return (View) result.result;
        }

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View contentView = inflater.inflate(R.layout.garvinia_fragment_interact_anchor_link_pk_mode, container, false);
        View mBgLinkMode = contentView.findViewById(R.id.bg_link_mode);
        View mImgLinkMode = contentView.findViewById(R.id.iv_link_mode);
        TextView mTextLinkMode = contentView.findViewById(R.id.tv_link_mode);
        TextView mHintLinkMode = contentView.findViewById(R.id.tv_link_mode_hint);
        View mBgPkMode = contentView.findViewById(R.id.bg_pk_mode);
        View mImgPkMode = contentView.findViewById(R.id.iv_pk_mode);
        TextView mTextPkMode = contentView.findViewById(R.id.tv_pk_mode);
        TextView mHintPkMode = contentView.findViewById(R.id.tv_pk_mode_hint);
        View mBgInRoomMode = contentView.findViewById(R.id.bg_inroom_mode);
        View mImgInRoomMode = contentView.findViewById(R.id.iv_inroom_mode);
        TextView mTextInRoomMode = contentView.findViewById(R.id.tv_inroom_mode);
        TextView mHintInRoomMode = contentView.findViewById(R.id.tv_inroom_mode_hint);
        // The four link views, four PK views and four in-room views all share this fragment as their click listener.
        mBgLinkMode.setOnClickListener(this);
        mImgLinkMode.setOnClickListener(this);
        mTextLinkMode.setOnClickListener(this);
        mHintLinkMode.setOnClickListener(this);
        mBgPkMode.setOnClickListener(this);
        mImgPkMode.setOnClickListener(this);
        mTextPkMode.setOnClickListener(this);
        mHintPkMode.setOnClickListener(this);
        mBgInRoomMode.setOnClickListener(this);
        mImgInRoomMode.setOnClickListener(this);
        mTextInRoomMode.setOnClickListener(this);
        mHintInRoomMode.setOnClickListener(this);
        // This view is made visible on every creation, with no condition.
        contentView.findViewById(R.id.tv_sup_4).setVisibility(View.VISIBLE);
        // Without a host or a host root view, the rules dialog is simply not wired up.
        if (hostView != null && hostView.getRootView() != null) {
            // Setting this listener replaces any click listener already on the host root. The
            // lambda has its own proxy id, 18418, and opens a hybrid dialog for the rule page
            // using the fragment's current context.
            hostView.getRootView().setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18418).isSupported) {
                    return;
                }
                ServiceLocator.getService(IBrowserService.class).showHybridDialog(getContext(), Uri.parse("https://webcast.example/falcon/webcast_live/page/pk/rule/index.html"), null);
            });
        }

        return contentView;
    }
}
