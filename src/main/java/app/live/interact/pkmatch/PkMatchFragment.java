/*
 * Runs the PK match page: it shows the host's own avatar next to a rival slot and drives matching
 * through PkMatchPresenter and the shared LinkAutoMatchManager. The factories store the presenter,
 * host view, model and mode before the fragment starts. onStart then registers matchListener and
 * branches on matchMode: mode 1 starts a match, mode 2 shows progress, and mode 3 uses the
 * supplied model. Listener callbacks route match results into showMatchProgress, showDefaultMatch
 * or inviteRival. onStop removes the listener and, if the presenter is still running, hands
 * matching to the manager.
 */
package app.live.interact.pkmatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.ss.android.ugc.aweme.views.AutoRTLImageView;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.accessibility.widget.AccessibilityUtils;
import app.common.image.ImageLoader;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.loading.ApiException;
import app.live.interact.dialog.LinkDialog;
import app.live.interact.pk.presenter.PkMatchPresenter;
import app.live.stats.EventTracker;
import app.pk.base.BaseView;
import app.pk.base.InteractPageView;
import app.pk.base.PkView;
import app.prefs.LiveSettingKeys2;
import app.live.sdk.plugin.profile.ProfileService;
import app.ui.toast.ToastUtils;
import sytato.battle.automatch.AutoMatchListener;
import sytato.battle.automatch.LinkAutoMatchManager;
import live.base.robust.link.LinkCrossRoomDataHolder;
import live.search.params.CrossRoomParams;

public class PkMatchFragment extends PkView implements View.OnClickListener {
    public DataCenter dataCenter;
    public TextView matchTipText;
    public TextView clearButton;
    public TextView countDownText;
    public FrameLayout matchLayout;
    public View roundView;
    public FrameLayout matchEndLayout;
    public VHeadView beInvitedHeadView;
    public LinkAutoMatchModel matchModel;
    /**
     * Picks the startup branch in onStart and which header buttons getLeftView and getRightView
     * build; values other than 1, 2 or 3 start nothing.
     */
    public int matchMode;
    /**
     * Sent as the fifth argument of the presenter's invite call. Only createWithMode sets it, so
     * it is 0 otherwise.
     */
    public int matchIndex;
    /**
     * When true, getLeftView returns null whatever the matchMode.
     */
    public boolean hideBackButton = false;
    @Override
    public String getTitle() {
        return getString(R.string.garvinia_live_interact_pk_ranking);
    }

    /**
     * Passes a null model and mode 1, so onStart starts matching at once through presenter.onTick.
     */
    public static BaseView create(LinkDialog hostView, DataCenter dataCenter, boolean b)
    {
        return createFull(hostView, null, 1, dataCenter, b);
    }

    /**
     * Every field the lifecycle methods read is set here before the fragment is attached.
     * onViewCreated and onStart dereference hostView without a null check, so viewImp must not be
     * null.
     */
    public static PkMatchFragment createFull(InteractPageView viewImp, LinkAutoMatchModel matchModel, int matchMode, DataCenter dataCenter, boolean b) {
        PkMatchFragment fragment = new PkMatchFragment();
        fragment.presenter = new PkMatchPresenter(fragment);
        fragment.hostView = viewImp;
        fragment.matchModel = matchModel;
        fragment.matchMode = matchMode;
        fragment.dataCenter = dataCenter;
        fragment.hideBackButton = b;
        return fragment;
    }

    /**
     * The DataCenter arrives as cancelInvite, and mode is stored in matchIndex, not matchMode.
     * matchMode is fixed at 1, so this behaves like create except for the invite argument.
     */
    public  static PkMatchFragment createWithMode(InteractPageView optionView, DataCenter cancelInvite, int mode)
    {
        PkMatchFragment fragment = createFull(optionView, null, 1, cancelInvite, false);
        fragment.matchIndex = mode;
        return fragment;
    }
    /**
     * Resets the shared matchTime to 0 first. With the auto-match setting on, it shows the
     * countdown text and asks the presenter to count down from 3. Otherwise it shows the end
     * layout with a tip and relabels the clear button as restart.
     */
    public void showMatchProgress() {
        if (viewCreated) {
            LinkCrossRoomDataHolder.getInstance().matchTime = 0L;
            if (LiveSettingKeys2.PK_AUTO_MATCH.getValue().booleanValue()) {
                countDownText.setVisibility(View.VISIBLE);
                roundView.setVisibility(View.GONE);
                ((PkMatchPresenter) presenter).startCountDown(3);
            } else {
                matchTipText.setText(R.string.garvinia_live_interact_pk_match_auto_tip);
                matchLayout.setVisibility(View.GONE);
                matchEndLayout.setVisibility(View.VISIBLE);
                clearButton.setText(R.string.garvinia_live_interact_pk_restart_match);
            }

        }

    }
    /**
     * Shows the match layout and fills the tip and rival avatar from the model. The avatar is
     * sized by the head view's current width and height.
     */
    public void showDefaultMatch(LinkAutoMatchModel matchModel) {
        if (viewCreated) {
            matchLayout.setVisibility(View.VISIBLE);
            matchEndLayout.setVisibility(View.GONE);
            matchTipText.setText(matchModel.getDefaultContent());
            ImageLoader.showModelSizedWithPlaceholder(beInvitedHeadView, matchModel.getDefaultAvatar(), beInvitedHeadView.getWidth(), beInvitedHeadView.getHeight(), R.drawable.garvinia_ic_default_head_small);
        }
    }
    /**
     * The 300 passed to invite is the same value sent as the type in the connection_invite event
     * tracked from onClick.
     */
    public void inviteRival(LinkAutoMatchModel matchModel, String event_type) {
        if (viewCreated) {
            String sign_extra = matchModel.signExtra;
            // Null and empty both become "", so invite never receives a null signExtra.
            if (sign_extra == null || sign_extra.isEmpty()) {
                sign_extra = "";
            }
            ((PkMatchPresenter) presenter).invite(matchModel.getRivalRoom(), hostView.getCurrentRoom().getId(), LiveSettingKeys2.PK_THEME.getValue(), 300, matchIndex, event_type, sign_extra);
        }

    }
    public final void setClearText(int textRes) {
        clearButton.setText(textRes);
    }

    /**
     * bt_clear has three states. While the manager is matching, it cancels. While the presenter is
     * running, it resets the presenter and manager and blanks both texts. Otherwise it starts a
     * new match, shows the round view and marks the shared holder as inviting.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_clear) {
            if (LinkAutoMatchManager.getInstance().matching) {
                setClearText(R.string.garvinia_live_interact_pk_restart_match);
                ((PkMatchPresenter) presenter).cancelMatch();
                EventTracker.getInstance().track("match_cancel_click", null, LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
                // For chiji matches, status 0 is written to the DataCenter so other observers of
                // that key see the cancel.
                if (LinkCrossRoomDataHolder.getInstance().isChijiMatch)
                {
                    dataCenter.put("cmd_chiji_match_status", 0);
                }
            } else if (presenter.isRunning()) {
                setClearText(R.string.garvinia_live_interact_pk_restart_match);
                presenter.onStart();
                LinkAutoMatchManager.getInstance().restartMatch();
                matchTipText.setText("");
                countDownText.setText("");
                EventTracker.getInstance().track("match_cancel_click", null, LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
                if (LinkCrossRoomDataHolder.getInstance().isChijiMatch)
                {
                    dataCenter.put("cmd_chiji_match_status", 0);
                }

            } else {
                setClearText(R.string.garvinia_button_cancel);
                countDownText.setVisibility(View.GONE);
                roundView.setVisibility(View.VISIBLE);
                presenter.onTick(hostView.getCurrentRoom().getId());
                LinkCrossRoomDataHolder.getInstance().isInviting = true;
                CrossRoomParams params = new CrossRoomParams();
                params.type = 300;
                EventTracker.getInstance().track("connection_invite", null, params.setCrossRoom(Boolean.TRUE), LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
            }
        } else if (v.getId() == R.id.bt_continue_match) {
            // Starts matching again from the end screen without changing the auto-match setting.
            presenter.onTick(hostView.getCurrentRoom().getId());
        } else if (v.getId() == R.id.bt_open_auto_match) {
            // The setting is stored before matching, so a later failure through showMatchProgress
            // takes the countdown branch instead of the end screen.
            LiveSettingKeys2.PK_AUTO_MATCH.setValue(Boolean.TRUE);
            presenter.onTick(hostView.getCurrentRoom().getId());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.garvinia_fragment_interact_pk_match, container, false);
    }

    /**
     * The listener is inserted at index 0 before the mode branch, so callbacks from a match
     * started here can reach this fragment.
     */
    @Override
    public void onStart() {
        super.onStart();
        LinkAutoMatchManager.getInstance().insertListener(matchListener, 0);
        switch (matchMode) {
            case 1:
                presenter.onTick(hostView.getCurrentRoom().getId());
                break;
            case 2:
                // Only mode 2 checks viewCreated here. The mode 3 paths rely on the checks inside
                // showMatchProgress, showDefaultMatch and inviteRival.
                if (viewCreated) {
                    if (matchModel != null) {
                        ImageLoader.showModelSizedWithPlaceholder(beInvitedHeadView, matchModel.getDefaultAvatar(), beInvitedHeadView.getWidth(), beInvitedHeadView.getHeight(), R.drawable.garvinia_ic_default_head_small);
                    }
                    showMatchProgress();
                }
                break;
            case 3:
                if (matchModel == null) {
                    showMatchProgress();
                } else {
                    // A model without a rival room only updates the default display, and one with
                    // a rival room is invited straight away with an empty event type.
                    if (matchModel.getRivalRoom() == null)
                    {
                        showDefaultMatch(matchModel);
                    }else {
                        inviteRival(matchModel, "");
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * If the presenter is still running when the page stops, matching is passed to the manager's
     * startAutoMatch for the current room. The listener is then removed so later callbacks do not
     * touch this stopped fragment's views.
     */
    @Override
    public void onStop() {
        if (presenter.isRunning()) {
            presenter.onStart();
            LinkAutoMatchManager.getInstance().startAutoMatch(hostView.getCurrentRoom().getId());
        }
        LinkAutoMatchManager.getInstance().removeListener(matchListener);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ServiceLocator.getService(ProfileService.class).refresh();
        matchTipText = (TextView)view.findViewById(R.id.tv_match_tip);
        VHeadView inviteHeadView = (VHeadView)view.findViewById(R.id.head_view_invite);
        TextView inviteNickName = (TextView)view.findViewById(R.id.tv_nick_name_invite);
        beInvitedHeadView = (VHeadView)view.findViewById(R.id.head_view_be_invited);
        matchLayout = (FrameLayout) view.findViewById(R.id.layout_match);
        countDownText = (TextView) view.findViewById(R.id.tv_count_down);
        clearButton = (TextView) view.findViewById(R.id.bt_clear);
        roundView = view.findViewById(R.id.layout_round_view);
        clearButton.setOnClickListener(this);
        countDownText.setVisibility(View.GONE);
        matchEndLayout = (FrameLayout) view.findViewById(R.id.layout_match_end);
        TextView continueMatchButton =(TextView) view.findViewById(R.id.bt_continue_match);
        TextView opentAutoMatchButton = (TextView) view.findViewById(R.id.bt_open_auto_match);
        continueMatchButton.setOnClickListener(this);
        opentAutoMatchButton.setOnClickListener(this);
        matchEndLayout.setVisibility(View.GONE);
        if (hostView.getCurrentRoom().getOwner() != null) {
            inviteNickName.setText(hostView.getCurrentRoom().getOwner().getNickName());
            ImageLoader.showModelSizedWithPlaceholder(inviteHeadView, hostView.getCurrentRoom().getOwner().getAvatarMedium(), inviteHeadView.getWidth(),inviteHeadView.getHeight(), R.drawable.garvinia_ic_default_head_small);
        }

    }

    /**
     * A back button exists only in modes 1 and 3, and only when hideBackButton is false. In mode 3
     * it dismisses the host dialog. In mode 1 it restarts matching and asks the host to retry.
     */
    @Override
    public View getLeftView() {
        if (hideBackButton)
        {
            return null;
        }
        else if (matchMode == 1 || matchMode == 3){
            AutoRTLImageView back = new AutoRTLImageView(getContext(), null);
            back.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils2.dpToPxInt(32.0F), ScreenUtils2.dpToPxInt(32.0F)));
            back.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_btn_back));
            back.setOnClickListener(v -> {
                if (matchMode == 3) {
                    hostView.dismiss();
                } else {
                    LinkAutoMatchManager.getInstance().restartMatch();
                    hostView.onRetry();
                }
            });
            AccessibilityUtils.setButtonAccessibility(back, ScreenUtils2.getString(R.string.garvinia_label_back), true);
            return back;
        }else{
            return null;
        }


    }



    /**
     * Mode 2 gets no right view. Other modes get a mode-switch view unless
     * rxHelper.randomMatchMode is 2. Clicking it resets the match like bt_clear's running branch,
     * then swaps the host to a PkInviteFragment.
     */
    @Override
    public View getRightView() {
        if (matchMode == 2) {
            return null;
        } else {
            if (rxHelper.randomMatchMode != 2)
            {
                View modeView = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_interact_pk_match_mode, (ViewGroup) getView(), false);
                modeView.setOnClickListener(v -> {
                    this.setClearText(R.string.garvinia_live_interact_pk_restart_match);
                    presenter.onStart();
                    LinkAutoMatchManager.getInstance().restartMatch();
                    matchTipText.setText("");
                    countDownText.setText("");
                    hostView.setPresenter(PkInviteFragment.newInstance(hostView, dataCenter, null));
                });
                return modeView;
            }
            return null;

        }

    }

    @Override
    public float getDimAmount() {
        return 216.0F;
    }
    /**
     * Count text and tip are updated only while the countdown is visible. For example, a value of
     * 2 shows "2" and the formatted countdown tip. A value of 0 hides the countdown, shows the
     * round view and starts matching through presenter.onTick.
     */
    @Override
    public void onPkResult(int countDown) {
        if (viewCreated) {
            if (countDownText.getVisibility() == View.VISIBLE)
            {
                countDownText.setText(String.valueOf(countDown));
                matchTipText.setText(getString(R.string.garvinia_live_interact_pk_match_count_down_tip,countDown));
            }
            if (countDown == 0)
            {
                countDownText.setVisibility(View.GONE);
                roundView.setVisibility(View.VISIBLE);
                presenter.onTick(hostView.getCurrentRoom().getId());
            }
        }
    }
    /**
     * Every callback returns false. A failure reruns showMatchProgress, so it either counts down
     * again or shows the end screen. An update shows the default rival. A success invites the
     * rival, using the source type as the event type.
     */
    public AutoMatchListener matchListener = new AutoMatchListener() {
        @Override
        public boolean onMatchFailed(boolean isAutoMatch, boolean showError) {
            showMatchProgress();
            return false;
        }

        @Override
        public boolean onMatchUpdate(LinkAutoMatchModel model, boolean hasInvite,
                                    boolean isMatchTimeout,
                                    String eventType) {
            PkMatchFragment.this.showDefaultMatch(model);
            return false;
        }

        @Override
        public boolean onMatchSuccess(LinkAutoMatchModel model, String sourceType) {
            PkMatchFragment.this.inviteRival(model, sourceType);
            return false;
        }

        @Override
        public boolean onMatchCancelled(boolean isAutoMatchCancel, String sourceType) {
            return false;
        }

        @Override
        public boolean onApiError(ApiException error, boolean showError) {
            // Shows the error's prompt as a toast only when the prompt is non-empty, and does
            // nothing for a null error.
            if (error != null) {
                String prompt = error.getPrompt();
                if (!TextUtils.isEmpty(prompt)) {
                    ToastUtils.showText(getContext(), prompt);
                }

            }
            return false;
        }

        @Override
        public boolean onStart() {
            return false;
        }
    };
}
