/*
 * Drives a PK random-match screen. It registers an invite listener on the PK request manager taken
 * from PkControlService. It sends invites, starts or cancels auto matching, and runs a one-second
 * countdown whose ticks go to the view. The listener callbacks cast the view to PkMatchFragment,
 * act on it only while that fragment is added, and reset the matching flag. The countdown lives in
 * a single Disposable, and onStart disposes it, so startCountDown, cancelMatch and clear all stop
 * an earlier timer first. clear is the only place the listener is removed from the request
 * manager, so it has to run before the presenter is dropped.
 */
package app.live.interact.pk.presenter;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ErrorToaster;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import sytato.battle.automatch.LinkAutoMatchManager;
import g.a.a.b.a.r.callback.PkControlService;
import app.sytato.queue.LinkInviteAdapter;
import app.sytato.queue.SytaToRequestManager;
import app.live.interact.pkmatch.PkInviteDialog;
import app.live.interact.pkmatch.PkMatchFragment;
import app.logging.LogUtils;
import app.pk.base.InteractPageView;
import app.pk.base.PkPresenter;
import app.pk.base.PkView;
import app.pk.model.dto.ChannelInfo;
import app.prefs.LiveSettingKeys2;
import app.ui.util.TimeFormatter;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.ui.util.IntervalTimer;
import java.util.concurrent.TimeUnit;

public class PkMatchPresenter extends PkPresenter
{
    /**
     * Patch hook read by PatchProxy in most methods here; when a call reports isSupported, the
     * method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when PkControlService has no instance; every use checks for null, so listener
     * registration and invites are skipped in that case.
     */
    public SytaToRequestManager matchService;
    /**
     * Holds the countdown subscription; null or disposed means no countdown is running, which is
     * what isRunning reports.
     */
    public Disposable disposable;
    /**
     * Set true only when invite actually hands a request to the match service; either listener
     * callback or cancelMatch sets it back to false.
     */
    public boolean matching = false;
    /**
     * Last rival room passed to invite; it is stored even when there is no match service to send
     * the invite.
     */
    public Room room;

    public LinkInviteAdapter matchListener = new LinkInviteAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onInviteFailed(int type, Throwable e, long roomId) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), e, new Long(roomId)}, this, changeQuickRedirect, false, 14850).isSupported) {
                return;
            }
            PkMatchPresenter.this.logError(e);
            PkMatchFragment fragment = (PkMatchFragment) view;
            // The fragment's own patch hook is checked first, and the isAdded guard keeps a
            // detached fragment from being asked for a Context or shown a toast.
            if (!PatchProxy.proxy(new Object[]{e}, fragment, PkMatchFragment.changeQuickRedirect, false, 14544).isSupported && fragment.isAdded()) {
                ErrorToaster.showError(fragment.getContext(), e);
                fragment.matchListener.onMatchFailed(false, false);
            }
            // The helper is reset and matching cleared on every failure that gets past the patch
            // check, even when the fragment was not added.
            helper.reset();
            matching = false;
        }

        @Override
        public void onInviteAccepted(int type, Room room2, ChannelInfo roomData, int memberId, long userId, int disconnectSt) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), room2, roomData, new Integer(memberId), new Long(userId), new Integer(disconnectSt)}, this, changeQuickRedirect, false, 14849).isSupported) {
                return;
            }
            PkMatchPresenter pkMatchPresenter = PkMatchPresenter.this;
            PkView pkView = pkMatchPresenter.view;
            // The invite page is built from the room passed to the callback.
            Room matchedRoom = room2;
            // The helper's pkMode is narrowed to int only to build the fragment's patch arguments;
            // the dialog below takes its mode from the fragment.
            int pkMode = (int) pkMatchPresenter.helper.pkMode;
            PkMatchFragment fragment = (PkMatchFragment) pkView;
            if (!PatchProxy.proxy(new Object[]{matchedRoom, new Integer(pkMode)}, fragment, PkMatchFragment.changeQuickRedirect, false, 14552).isSupported
                    && fragment.isAdded()) {
                InteractPageView pageView = fragment.hostView;
                // The invite page opens on the fragment's host view with the PK theme from
                // settings and the matched room's owner and id; its mode comes from the fragment's
                // randomMatchMode.
                pageView.showPage(PkInviteDialog.create(pageView, 0, LiveSettingKeys2.PK_THEME.get(), matchedRoom.getOwner(), matchedRoom.getId(), 0L, fragment.dataCenter, (int) fragment.rxHelper.randomMatchMode));
            }
            matching = false;
        }
    };

    /**
     * Prints the exception's stack trace under a fixed tag at priority 6, which is Android's
     * Log.ERROR level.
     */
    public static void logMatchError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 14856).isSupported) {
            return;
        }
        LogUtils.printStackTrace(6, "InteractDialogPKMatchPresenter", e.getStackTrace());
    }

    /**
     * Registering here means callbacks can arrive as soon as the presenter exists; clear undoes
     * the registration.
     */
    public PkMatchPresenter(PkView view) {
        super(view);
        if (PkControlService.provider.getInstance() != null) {
            this.matchService = PkControlService.provider.getInstance().getPkContext();
        }
        SytaToRequestManager sytaToRequestManager = this.matchService;
        if (sytaToRequestManager != null) {
            sytaToRequestManager.addListener(this.matchListener);
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14861).isSupported) {
            return;
        }
        // clear() stops a running countdown through onStart() before detaching the view.
        onStart();
        detachView();
        SytaToRequestManager sytaToRequestManager = this.matchService;
        if (sytaToRequestManager != null) {
            sytaToRequestManager.removeListener(this.matchListener);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14855).isSupported) {
            return;
        }
        Disposable disposable2 = this.disposable;
        if (disposable2 != null) {
            disposable2.dispose();
            this.disposable = null;
        }
    }

    @Override
    public boolean isRunning() {
        // True only while a countdown subscription exists and has not been disposed, for example
        // after startCountDown and before the last tick completes or onStart runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14858);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this.disposable == null || this.disposable.isDisposed()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onTick(long time) {
        boolean check;
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 14857).isSupported) {
            return;
        }
        // Daily quota check: the stored date is compared with today's formatted date. On the same
        // day, auto match may start only while the remaining count is above zero. On a new day,
        // the count is refilled from PK_TOTAL_NUM and the date moves to today, so the first tick
        // of a day always passes. Example: stored date is yesterday and PK_TOTAL_NUM is 5, so
        // PK_CLEAN_NUM becomes 5 and check is true.
        if (LiveSettingKeys2.PK_CLEAN_DATE.get().equals(TimeFormatter.formatDate(System.currentTimeMillis()))) {
            if (LiveSettingKeys2.PK_CLEAN_NUM.get().intValue() > 0) {
                check = true;
            } else {
                check = false;
            }
        } else {
            LiveSettingKeys2.PK_CLEAN_NUM.set(LiveSettingKeys2.PK_TOTAL_NUM.get());
            LiveSettingKeys2.PK_CLEAN_DATE.set(TimeFormatter.formatDate(System.currentTimeMillis()));
            check = true;
        }
        if (check) {
            // The tick's time value is passed unchanged to the auto-match manager.
            LinkAutoMatchManager.getInstance().startAutoMatch(time);
        } else {
            // When the quota is used up, the user gets a toast built from TOTAL_NUM, and the
            // fragment's clear text switches to the restart-match string.
            String text = ScreenUtils2.getFormattedString(R.string.garvinia_live_interact_can_not_start_match_pk, LiveSettingKeys2.TOTAL_NUM.get());
            PkMatchFragment fragment = (PkMatchFragment) view;
            if (!PatchProxy.proxy(new Object[]{text}, fragment, PkMatchFragment.changeQuickRedirect, false, 14537).isSupported) {
                ToastUtils.showToast(text);
                fragment.setClearText(R.string.garvinia_live_interact_pk_restart_match);
            }
        }
    }

    /**
     * Countdown sink: each remaining-seconds value is narrowed to int and handed to the view's
     * onPkResult.
     */
    public void updateCountdown(Long item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 14860).isSupported) {
            return;
        }
        view.onPkResult(item.intValue());
    }

    /**
     * Turns an elapsed tick count into remaining seconds as number minus item; for example, number
     * 10 and item 3 give 7.
     */
    public static Long diff(int number, Long item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(number), item}, null, changeQuickRedirect, true, 14851);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        return Long.valueOf(((long) number) - item.longValue());
    }


    /**
     * Any earlier countdown is disposed first. The interval emits at once, then every second, and
     * take(seconds + 1) keeps items 0 through seconds, which diff maps to seconds down to 0. For
     * seconds 3 the view gets 3, 2, 1, 0 on the main thread, and then the stream completes.
     */
    public void startCountDown(int seconds) {
        onStart();
        this.disposable = IntervalTimer.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(item -> diff(seconds, item))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown);
    }

    /**
     * A null rival room or null owner returns before anything is stored, so room and matching keep
     * their old values. Otherwise the rival's secUid is read from its owner.
     */
    public void invite(Room rivalRoom, long roomId, String theme, int duration, int matchIndex, String eventType, String signExtra) {
        if (rivalRoom == null || rivalRoom.getOwner() == null) {
            return;
        }
        this.room = rivalRoom;
        if (matchService != null) {
            matching = true;
            matchService.sendInvite(roomId, rivalRoom.getId(), 0, 0, rivalRoom.getOwner().getSecUid(), rivalRoom, eventType, 0, 0, "", 0L, signExtra, 1);
        }
    }

    /**
     * Stops the countdown and clears matching before asking the auto-match manager to cancel,
     * passing true and an empty string.
     */
    public void cancelMatch() {
        onStart();
        matching = false;
        LinkAutoMatchManager.getInstance().cancelMatch(true, "");
    }
}
