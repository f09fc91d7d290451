/*
 * Builds the audience panel shown in a live room's interaction host. It stacks two child fragments
 * in one container, swaps between them when event-bus codes arrive, and gives the host its left,
 * right and title views. The role read from the data center at creation decides the header:
 * anchors get a settings icon and, in KTV bid-link mode, bid status text, while other users get an
 * operation button driven by the shared play state. Bid state flows from the activity-scoped
 * BidViewModel into updateBidText. Use newInstance to build it, because it fills the host, data
 * center and service fields that onCreateView reads, and onDestroy releases the event subscription
 * and the play-state observer.
 */
package app.interact.audience.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.android.live.renberex.R;
import com.ss.android.ugc.aweme.views.AutoRTLImageView;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.widget.AccessibilityUtils;
import app.common.util.ResUtil;
import app.events.EventBus;
import g.a.a.b.a.r.callback.InteractAdminService;
import g.a.a.b.a.r.callback.InteractAnchorService;
import g.a.a.b.a.r.callback.InteractGuestService;
import g.a.a.b.a.r.callback.LinkInternalService;
import g.a.a.b.a.r.callback.LinkServiceLocator;
import live.base.robust.LinkInRoomDataHolder;
import app.link.state.ChangeListener;
import app.sytato.bid.BidViewModel;
import app.sytato.playmode.BraveVelUtils;
import app.live.config3.LinkPanelType;
import app.live.events.CodeDataHolder;
import app.live.ktv.linkutil.KtvLinkHelper;
import app.live.player.state2.PlayStateHolder;
import app.live.player.user.BraveVelConfig;
import app.live.room.LiveRoomViewModel;
import app.live.ui2.CommonDialog;
import app.pk.base.BasePresenter2;
import app.pk.base.BaseView;
import app.pk.base.InteractPageView;
import app.prefs.LiveSettingKeys2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class InteractAudiencePanelFragment extends BaseView<BasePresenter2> {
    /**
     * Patch redirect slot shared by every method below: when a patch is installed for a method,
     * its PatchProxy check forwards the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataCenter dataCenter;
    /**
     * Holds whichever view getLeftView built last. updateBidText only writes to it while it is a
     * TextView, which happens in the KTV bid-link anchor branch.
     */
    public View leftView;
    /**
     * Apply, cancel or disconnect button for non-anchor users. Its label tracks the play state
     * through updateOperationText.
     */
    public TextView operationText;
    public View settingIconView;
    public View settingGuideDot;
    /**
     * Inflated without a parent in onCreateView and handed to the host by getRightView. Several
     * methods toggle its visibility as the panel changes between link and list content.
     */
    public View rightLayoutView;

    /**
     * Both child fragments sit in the same container, and exactly one is hidden at a time by the
     * transactions in onCreateView and the two switch methods.
     */
    public AudienceOpenFragment linkFragment;
    public InteractAudienceListFragmentV2 listFragment;

    /**
     * Captured once in newInstance. isInteracting treats null as "not interacting".
     */
    public LinkInternalService interactService;
    public boolean isAnchor;

    /**
     * Collects the event-bus subscription so onDestroy can cancel it in one call.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Forwards each play-state change to updateOperationText. It is registered only for non-anchor
     * users, and onDestroy removes it for every role.
     */
    public ChangeListener<Integer> operationStateObserver = new ChangeListener<Integer>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(Integer value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 17790)) {
                PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 17790);
                return;
            }
            // Goes through the static helper rather than calling updateOperationText directly, so
            // the patch check on that helper also applies to observer callbacks.
            handleOperationState(InteractAudiencePanelFragment.this, value);
        }
    };

    /**
     * Bid-link mode as seen by this panel. It is set at view creation, and after that the
     * bidPaidState observer can only turn it from false to true.
     */
    public boolean isLinkMode;

    public static InteractAudiencePanelFragment newInstance(InteractPageView hostView, DataCenter dataCenter) {
        if (PatchProxy.isSupport(new Object[]{hostView, dataCenter}, null, changeQuickRedirect, true, 17806)) {
            return (InteractAudiencePanelFragment) PatchProxy.accessDispatch(new Object[]{hostView, dataCenter}, null, changeQuickRedirect, true, 17806);
        }

        InteractAudiencePanelFragment fragment = new InteractAudiencePanelFragment();
        fragment.hostView = hostView;
        fragment.dataCenter = dataCenter;
        fragment.interactService = LinkServiceLocator.getLinkInternalService();
        // Passes true as the fallback, so a data center without this key makes the panel behave as
        // the anchor's.
        fragment.isAnchor = dataCenter.get("data_is_anchor", true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17798)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17798);
        }

        View view = inflater.inflate(R.layout.garvinia_fragment_interact_audience_panel, container, false);
        // Sampled before any header view is requested, so getLeftView, getRightView and getTitle
        // see the mode that held when the view was created.
        isLinkMode = isBidLinking();
        // 内容填充
        linkFragment = new AudienceOpenFragment();
        // The list fragment gets the same host and data center, so the settings page and the list
        // act on one shared context.
        listFragment = InteractAudienceListFragmentV2.newInstance(hostView, dataCenter);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction()
                .add(R.id.fragment_container, linkFragment)
                .add(R.id.fragment_container, listFragment);
        // When the interaction widget is already shown, the list is visible and the link fragment
        // is hidden; otherwise it is the reverse. This matches the state that the code 14 and code
        // 15 events later switch between.
        if (isInteracting()) {
            transaction.hide(linkFragment);
        } else {
            transaction.hide(listFragment);
        }
        transaction.commit();

        // 右侧操作按钮初始化
        rightLayoutView = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_interact_audience_panel_new_right_layout, null);
        rightLayoutView.setVisibility(View.INVISIBLE);
        operationText = rightLayoutView.findViewById(R.id.admin_operation);
        settingIconView = rightLayoutView.findViewById(R.id.interact_setting_icon);
        settingGuideDot = rightLayoutView.findViewById(R.id.setting_guide_dot);
        // 设置页面初始化
        settingIconView.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17795)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17795);
                return;
            }
            hostView.setPresenter(AudienceLinkSettingFragment.newInstance(hostView, dataCenter));
            settingGuideDot.setVisibility(View.GONE);
        });

        // Chooses the "guide already shown" preference by play mode. With BraveVelConfig enabled
        // it reads the playmode key, otherwise the default key, so each mode tracks the hint
        // separately.
        boolean adminSettingGuideShown;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17808)) {
            adminSettingGuideShown = ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17808)).booleanValue();
        } else {
            if (BraveVelConfig.Companion.isEnabled()) {
                adminSettingGuideShown = LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_GUIDE_SHOWN_PLAYMODE.getValue().booleanValue();
            } else {
                adminSettingGuideShown = LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_GUIDE_SHOWN.getValue().booleanValue();
            }
        }
        // The dot appears only when all three hold: the guide hasn't been shown, the paid entrance
        // is on, and the user is the anchor.
        if (!adminSettingGuideShown && BraveVelUtils.isPaidEntranceEnabled() && isAnchor) {
            settingGuideDot.setVisibility(View.VISIBLE);
        }

        // Non-anchors swap the settings icon for the operation button. Its label is seeded from
        // the current play state and then kept current by operationStateObserver.
        if (!isAnchor) {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17815)) {
                updateOperationText(PlayStateHolder.getInstance().value.intValue());
                settingIconView.setVisibility(View.INVISIBLE);
                operationText.setVisibility(View.VISIBLE);
                operationText.setOnClickListener(this::onAdminOperateClick);
                PlayStateHolder.getInstance().addStateObserver(operationStateObserver);
            }
        }

        // Starts bid text updates only if the room supports KTV linking and a bid link was already
        // active when the view was created.
        if (KtvLinkHelper.isCurrentRoomSupported() && isLinkMode) {
            observeBidState();
        }

        // 事件监听
        Disposable disposable = EventBus.getInstance().observeMain(CodeDataHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInteractEvent);
        disposables.add(disposable);

        // 关闭二级面板
        if (LinkServiceLocator.getLinkInternalService() != null) {
            LinkServiceLocator.getLinkInternalService().dismissDialog();
        }

        // Watches bidPaidState so a bid link that starts after the panel opened still switches it
        // into link mode. observeBidState is started once, on the false-to-true change, and the
        // host's loading state is cleared at the same moment.
        if (KtvLinkHelper.isCurrentRoomSupported() && !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17799)) {
            Context context = getContext();
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                final BidViewModel bidViewModel = ViewModelProviders.of(activity).get(BidViewModel.class);
                bidViewModel.bidPaidState.observe(this, value -> {
                    if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 17796)) {
                        PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 17796);
                        return;
                    }
                    boolean params = isBidLinking();
                    if (!isLinkMode && params) {
                        isLinkMode = true;
                        observeBidState();
                        if (hostView != null) {
                            hostView.hideLoading();
                        }
                    }
                });
            }
        }

        // When the room asked to open the paid link settings panel, the settings page is pushed
        // right away and the guide dot is hidden, as if the user had tapped the icon.
        LiveRoomViewModel roomViewModel = LiveRoomViewModel.getOrCreate();
        if (roomViewModel != null) {
            Integer openPanelType = roomViewModel.getOpenPanelType().getValue();
            if (openPanelType == LinkPanelType.PAID_LINK_SETTING_PANEL.getValue()) {
                hostView.setPresenter(AudienceLinkSettingFragment.newInstance(hostView, dataCenter));
                settingGuideDot.setVisibility(View.GONE);
            }
        }
        return view;
    }


    /**
     * Reads the activity-scoped BidViewModel, so this fragment and any other screen of the same
     * activity share one bid state. It writes the current text once and then rewrites it on every
     * bidPaidState change while this fragment's lifecycle is active.
     */
    public final void observeBidState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17804)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17804);
            return;
        }

        // Outside a FragmentActivity no view model can be reached, and the method does nothing.
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            final BidViewModel bidViewModel = ViewModelProviders.of(activity).get(BidViewModel.class);
            updateBidText(bidViewModel);
            bidViewModel.bidPaidState.observe(this, value -> {
                if (PatchProxy.isSupport(new Object[]{bidViewModel, value}, this, changeQuickRedirect, false, 17791)) {
                    PatchProxy.accessDispatch(new Object[]{bidViewModel, value}, this, changeQuickRedirect, false, 17791);
                    return;
                }
                updateBidText(bidViewModel);
            });
        }
    }

    /**
     * True only when the link service exists, hands back a controller, and that controller reports
     * an active link. Any missing link in that chain gives false.
     */
    public final boolean isBidLinking() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17811)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17811)).booleanValue();
        }
        LinkInternalService service = LinkServiceLocator.getLinkInternalService();
        if (service != null) {
            BidViewModel pkDialogController = service.getPkDialogController();
            return pkDialogController != null && pkDialogController.isLinking();
        } else {
            return false;
        }
    }

    /**
     * Uses the service captured in newInstance rather than looking it up again, so a service that
     * appears later is not seen here.
     */
    public final boolean isInteracting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17802)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17802)).booleanValue();
        }
        return interactService != null && interactService.isWidgetShown(2);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17800)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17800);
            return;
        }
        super.onDestroy();
        // Releasing the event subscription here stops code events from running fragment
        // transactions on a destroyed fragment.
        disposables.dispose();
        // Removed for every role, even though only non-anchors added it.
        PlayStateHolder.getInstance().removeStateObserver(operationStateObserver);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17816)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17816);
            return;
        }
        super.onResume();
        // Syncs the right header with the interaction widget on each resume, since that state may
        // have changed while the panel was not in front.
        if (isInteracting()) {
            rightLayoutView.setVisibility(View.VISIBLE);
        } else {
            rightLayoutView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 17812)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 17812);
            return;
        }

        super.onViewCreated(view, savedInstanceState);

        // Clears any listeners held by the anchor and admin service instances when this view is
        // created, and does nothing for a service that has no instance.
        if (InteractAnchorService.Companion.getProvider().getInstance() != null) {
            InteractAnchorService.Companion.getProvider().getInstance().getListeners().clear();
        }
        if (InteractAdminService.Companion.getProvider().getInstance() != null) {
            InteractAdminService.Companion.getProvider().getInstance().getListeners().clear();
        }
        // Waits 300 ms before writing the dot flag. The timer is bound through
        // bindUntilDestroyView, so it is tied to this view's lifetime.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .as(bindUntilDestroyView())
                .subscribe(tick -> {
                    if (PatchProxy.isSupport(new Object[]{tick}, this, changeQuickRedirect, false, 17801)) {
                        PatchProxy.accessDispatch(new Object[]{tick}, this, changeQuickRedirect, false, 17801);
                        return;
                    }
                    // 通知首页隐藏红点
                    dataCenter.put("data_interact_number_dot_show", "");
                });
    }

    @Override
    public View getLeftView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17814)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17814);
        }

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17805)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17805);
        }
        // Anchors in KTV bid-link mode get a text label, whose wording updateBidText later changes
        // as the bid state changes.
        if (KtvLinkHelper.isCurrentRoomSupported() && isAnchor && isLinkMode) {
            TextView textView = new TextView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setPadding(ResUtil.dpToPxInt(8), 0, 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.parseColor("#161823"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
            textView.setText(getString(R.string.garvinia_interact_audience_link_bid_link));
            leftView = textView;
        } else {
            // Non-anchors get no left view. So does an anchor when this panel is the only
            // back-stack entry, which leaves nothing to go back to.
            if (!isAnchor || getFragmentManager().getBackStackEntryCount() == 1) {
                return null;
            }
            AutoRTLImageView imageView = new AutoRTLImageView(getContext(), null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ResUtil.dpToPxInt(32), ResUtil.dpToPxInt(32));
            imageView.setLayoutParams(layoutParams);
            imageView.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_ic_pk_back));
            imageView.setOnClickListener(v -> {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17794)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17794);
                    return;
                }
                // The back icon calls the host's onRetry instead of popping the back stack itself.
                hostView.onRetry();
            });
            AccessibilityUtils.setButtonAccessibility(imageView, ResUtil.getString(R.string.garvinia_label_back), true);
            leftView = imageView;
        }

        return leftView;
    }

    @Override
    public View getRightView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17810)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17810);
        }

        // In bid-link mode for an anchor, a new close-bidding text view is built on each call, and
        // the shared rightLayoutView is not returned.
        if (KtvLinkHelper.isCurrentRoomSupported() && isAnchor && isLinkMode) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17807)) {
                return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17807);
            }
            TextView textView = new TextView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setPadding(0, 0, ResUtil.dpToPxInt(8), 0);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.parseColor("#99161823"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            textView.setText(getString(R.string.garvinia_interact_audience_link_close_bid_link));
            textView.setOnClickListener(v -> {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17793)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17793);
                    return;
                }
                showCloseBiddingDialog();
            });
            return textView;
        }
        // Every other case returns the shared view. Its visibility is managed by onResume, the
        // switch methods and updateBidText.
        return rightLayoutView;
    }

    @Override
    public String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17817)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17817);
        }
        // Returns an empty title in KTV bid-link mode, where the left text view carries the bid
        // status instead.
        if (KtvLinkHelper.isCurrentRoomSupported() && isLinkMode) {
            return "";
        } else {
            return getString(R.string.garvinia_live_interact_title_audience);
        }
    }

    @Override
    public float getDimAmount() {
        return 432f;
    }

    public void onAdminOperateClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17819)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17819);
            return;
        }
        // Nothing happens without a guest service instance, because every branch below needs it.
        if (InteractGuestService.Companion.getProvider().getInstance() == null) return;
        // 根据状态处理操作
        switch (PlayStateHolder.getInstance().value.intValue()) {
            case 0: {
                // The host is dismissed before the mute check, so the panel closes even when the
                // apply request is then dropped.
                hostView.dismiss();
                if (InteractGuestService.Companion.getProvider().getInstance().isMuted(112)) {
                    return;
                }
                // 点击申请
                InteractGuestService.Companion.getProvider().getInstance().updateState(2, 100, "audience_admin_operate_click");
                break;
            }
            case 1:
                // State 1 (label "cancel apply") disconnects, leaving the apply source as it is,
                // unlike state 2.
                InteractGuestService.Companion.getProvider().getInstance().disconnect();
                break;
            case 2:
                // The source is cleared so a later connect is not credited to an earlier entry point.
                LinkInRoomDataHolder.inst().applySource = "";
                InteractGuestService.Companion.getProvider().getInstance().disconnect();
                break;
        }
    }

    /**
     * Static entry used by operationStateObserver. It lets the patch mechanism replace this
     * routing without touching the anonymous observer.
     */
    public static void handleOperationState(InteractAudiencePanelFragment fragment, int state) {
        if (PatchProxy.isSupport(new Object[]{fragment, Integer.valueOf(state)}, null, changeQuickRedirect, true, 17797)) {
            PatchProxy.accessDispatch(new Object[]{fragment, Integer.valueOf(state)}, null, changeQuickRedirect, true, 17797);
            return;
        }

        fragment.updateOperationText(state);
    }

    public final void onInteractEvent(CodeDataHolder dataHolder) {
        if (PatchProxy.isSupport(new Object[]{dataHolder}, this, changeQuickRedirect, false, 17821)) {
            PatchProxy.accessDispatch(new Object[]{dataHolder}, this, changeQuickRedirect, false, 17821);
            return;
        }

        // Only codes 14 and 15 are acted on; all other codes are ignored.
        if (dataHolder.code == 14) {
            // 显示连麦
            switchToLinkPanel();
        } else if (dataHolder.code == 15) {
            // 显示列表
            switchToListPanel();
        }
    }

    private void switchToLinkPanel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17820)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17820);
            return;
        }
        // 显示连麦
        getChildFragmentManager().beginTransaction()
                .show(listFragment)
                .hide(linkFragment)
                .commit();
        // The list loads its content on every switch, including when it was already visible.
        listFragment.loadListFragments(true);
        rightLayoutView.setVisibility(View.VISIBLE);
    }

    private void switchToListPanel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17818)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17818);
            return;
        }
        // Only anchors swap back to the link fragment, unloading the list and hiding the right
        // header. For other users the whole host is closed.
        if (isAnchor) {
            // 主播直接显示列表
            getChildFragmentManager().beginTransaction()
                    .show(linkFragment)
                    .hide(listFragment)
                    .commit();
            listFragment.unloadListFragment();
            rightLayoutView.setVisibility(View.INVISIBLE);
        } else {
            // 观众关闭
            if (hostView != null) {
                hostView.dismiss();
            }
        }
    }

    public final void updateOperationText(int state) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 17792)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 17792);
            return;
        }

        // States 0, 1 and 2 map to the apply, cancel-apply and disconnect labels. Any other state
        // keeps the current text.
        switch (state) {
            case 0:
                operationText.setText(R.string.garvinia_live_interact_apply);
                break;
            case 1: {
                operationText.setText(R.string.garvinia_interact_audience_cancel_apply);
                break;
            }
            case 2:
                operationText.setText(R.string.garvinia_live_interact_disconnect);
                break;
        }
    }

    public final void updateBidText(BidViewModel bidViewModel) {
        if (PatchProxy.isSupport(new Object[]{bidViewModel}, this, changeQuickRedirect, false, 17809)) {
            PatchProxy.accessDispatch(new Object[]{bidViewModel}, this, changeQuickRedirect, false, 17809);
            return;
        }

        // Does nothing until getLeftView has built the bid text view. A null view model is skipped
        // as well.
        if (leftView instanceof TextView && bidViewModel != null) {
            TextView textView = (TextView) leftView;
            // Bidding is checked before linking, so a model that reports both shows the bidding
            // label. The right header is hidden only while linking.
            if (bidViewModel.isBidding()) {
                textView.setText(getString(R.string.garvinia_interact_audience_link_bidding));
                rightLayoutView.setVisibility(View.VISIBLE);
            } else if (bidViewModel.isLinking()) {
                textView.setText(getString(R.string.garvinia_interact_audience_link_bid_linking));
                rightLayoutView.setVisibility(View.INVISIBLE);
            } else {
                textView.setText(getString(R.string.garvinia_interact_audience_link_bid_link));
                rightLayoutView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showCloseBiddingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17822)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17822);
            return;
        }

        // Builds a dialog that back presses and outside touches cannot close, so the user must
        // choose either cancel or confirm.
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext(), 0);
        builder.params.type = 7;
        CommonDialog.Builder dialogBuilder = builder
                .setTitle(R.string.garvinia_interact_audience_link_close_bidding_title)
                .setMessage(R.string.garvinia_interact_audience_link_close_bidding_message)
                .setButton(1, R.string.garvinia_interact_audience_link_terminate_bidding_cancel, (dialog, which) -> {
                    if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, null, changeQuickRedirect, true, 17803)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, null, changeQuickRedirect, true, 17803);
                        return;
                    }
                    dialog.dismiss();
                }).setButton(0, R.string.garvinia_interact_beauty_preview_confirm, (dialog, which) -> {
            if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 17813)) {
                PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 17813);
                return;
            }
            BidViewModel.ChatStateHolder.reset();
            dialog.dismiss();
            hostView.dismiss();
        });
        dialogBuilder.params.cancelable = false;
        dialogBuilder.params.cancelableOnTouchOutside = false;
        dialogBuilder.show();
    }
}
