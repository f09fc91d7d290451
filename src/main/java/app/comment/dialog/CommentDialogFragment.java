/*
 * Shows the comment panel for one video as a dialog, loads its comments page by page, and handles
 * likes and a login guide. showCommentDialog either creates the fragment or re-shows the one
 * already registered under its tag. onCreate reads the params and registers listeners,
 * onViewCreated builds the list presenter and scroll listener, and onActivityCreated builds the
 * fetch and like presenters and the adapter before the first refresh. Fetch results come back
 * through the DataCallback methods, which update hasMore and isLoadingMore and pass the data to
 * mCommentListPresenter. The shared isShowing flag decides which visibility events, login guide
 * and stay-time reports happen, and most methods first give PatchProxy a chance to supply the
 * result.
 */
package app.comment.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager;
import com.ss.android.ugc.aweme.comment.presenter.CommentDiggPresenter;
import com.ss.android.ugc.aweme.comment.presenter.CommentFetchPresenter;
import com.ss.android.ugc.aweme.comment.presenter.CommentReplyListPresenter;
import com.ss.android.ugc.aweme.comment.ui.CommentLoadingLayout;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.common.widget.WrapLinearLayoutManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import app.event.EventReporter;
import app.base.ui.ScreenUtils2;
import app.comment.list.adapter.CommentListAdapter;
import app.comment.list.CommentPublishPresenter2;
import app.event4.EmptyVoiceEvent;
import account.login.LoginGuidePrefs;
import account.login.config.LoginConfig;
import account.ui.resend.CommentLoginGuideFragment;
import account.ui.resend.LoginGuideCallback;
import app.model.holder.IndexedValue;
import app.comments.callback.OnParamsListener;
import app.time.format.CommentDataManager;
import app.marker2.Marker;
import app.comment.model2.Comment;
import app.comment.request.CommentActionCommand;
import app.comment.request.CommentListLoader;
import app.comment.request.ReplyErrorListener;
import clickable.CommentDividerDecoration;
import app.log2.EventLogger;
import app.feed.adapter.LoadMoreAdapter;
import app.list.model.DataCallback;
import app.common.loading.LoadingIndicator;
import app.ads.flavor.PlatformFlavor;
import app.error.ErrorReporter;
import app.feed.event.CommentInternalEventListener;
import app.feed.event.FeedAdapterEvent;
import app.feed.event.FeedVisibilityEvent;
import app.common.util.NumberFormatter;
import app.ads.guide.AttachToFragment;
import app.ads.guide.CarplayLoginArgs;
import app.ads.guide.GuideType;
import app.ads.guide.LoginAnalytics;
import app.ads.guide.LoginHelper;
import app.login.monitor.ScanLoginMonitor;
import app.network.monitor.NetworkListener;
import app.network.monitor.NetworkMonitorManager;
import app.recycler.wrapper.ListAdapterWrapper;
import app.location.CityCodeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the fetch and like presenters, as the load-more listener of the adapter, as
 * an EventBus subscriber and network listener, and as the callback of the login guide it hosts.
 */
public class CommentDialogFragment extends DialogFragment
        implements DataCallback<Comment>,
        ReplyErrorListener, LoadMoreAdapter.AdapterListener,
        CommentInternalEventListener, Marker, OnParamsListener, NetworkListener, LoginGuideCallback {
    /**
     * Passed to each PatchProxy.proxy call; when a registered redirect reports isSupported, the
     * method returns that result or returns early without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View emptyView;
    public ViewStub forbidViewStub;
    public Aweme mAweme;
    public RecyclerView mRecyclerView;
    public CommentPublishPresenter2 mCommentListPresenter;
    /**
     * Starts empty; onCreate replaces it with the serialized argument and updateCommentParam
     * replaces it when a reused dialog gets new params.
     */
    public FeedEventParams mCommentParam = new FeedEventParams();
    /**
     * Read only by the scroll listener; while false, scrolling never calls loadMore.
     */
    public boolean mCanLoadMore = true;
    /**
     * Zero until the first downward scroll, which sets it to 40dp in pixels; it is the scroll
     * distance needed between load-more checks.
     */
    public int scrollThreshold = 0;
    /**
     * The end-of-list threshold index that last triggered loadMore from scrolling, so one
     * threshold fires once; -1 means none, and refreshComments and onLoadMoreFailed reset it so
     * the same position can fire again.
     */
    public int lastLoadMoreIndex = -1;
    public long mStartTime;
    /**
     * Downward scroll in pixels since the last check; reset to 0 after each check.
     */
    public int mScrollDistance = 0;
    /**
     * These three sizes are static, so all instances share them; initScreenSize fills them, and
     * onCreateDialog calls it while any of the width or dialog height is still 0.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int dialogHeight;
    public TextView titleView;
    public CommentFetchPresenter fetchPresenter;
    public CommentReplyListPresenter replyListPresenter;
    public CommentDiggPresenter diggPresenter;
    /**
     * True from the moment loadMore dispatches a page request until data, failure, a refresh or a
     * restored network clears it.
     */
    public boolean isLoadingMore;
    public boolean hasMore = true;
    /**
     * True after show or a re-show and false after hide; it gates the login guide, the stay_time
     * report, the dismiss in onStart and the work in onDismiss.
     */
    public boolean isShowing = false;
    /**
     * Static, so the 300 ms debounce in showCommentDialog holds across instances.
     */
    public static long lastClickTime;
    public User mUser;
    public String pendingCommentTag;
    /**
     * Holds the login guide fragment that showLoginGuide adds; dismissReplyFragment removes it and
     * sets this back to null.
     */
    public CommentLoginGuideFragment replyFragment;

    /**
     * Maps a comment id to a reply position; onErrorMessage reads and removes the entry, passing
     * -1 when the id is absent.
     */
    public final Map<String, Integer> pendingReplyPositions = new HashMap<String, Integer>(5);

    public CommentLoadingLayout loadingLayout;
    public CommentListAdapter commentAdapter;
    public ListAdapterWrapper wrapperAdapter;
    public CommentDataManager replyDataManager;

    /**
     * Returns null when the activity is null or finishing, when called within 300 ms of the last
     * accepted call, or when anything throws, such as a cast of an activity that is not a
     * FragmentActivity. Example: calls at 1000 ms and 1250 ms give the second one null; a call at
     * 1301 ms passes. lastClickTime moves only on accepted calls.
     */
    public static CommentDialogFragment showCommentDialog(Activity activity, Aweme aweme, FeedEventParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, aweme, params}, null, changeQuickRedirect, true,
                129570);
        if (result.isSupported) {
            return (CommentDialogFragment) result.result;
        }
        if (activity == null || activity.isFinishing())
            return null;
        // elapsedRealtime is monotonic, so wall-clock changes cannot break the debounce.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime <= 300)
            return null;
        lastClickTime = now;
        try {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // A fragment under this tag stays registered after being hidden, since onDismiss does
            // not call super; that lets it be reused here.
            CommentDialogFragment dialog = (CommentDialogFragment) fm.findFragmentByTag(COMMENT_DIALOG_TAG);
            if (dialog == null) {
                // A redirect may supply the new instance; otherwise params travel in the arguments
                // Bundle that onCreate reads.
                PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true,
                        129534);
                if (instanceResult.isSupported) {
                    dialog = (CommentDialogFragment) instanceResult.result;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("comment_param", params);
                    dialog = new CommentDialogFragment();
                    dialog.setArguments(bundle);
                }
                // mAweme is set as a field, not in the arguments, and must be set before show so
                // refreshComments can read its counts.
                dialog.mAweme = aweme;
                dialog.show(fm, COMMENT_DIALOG_TAG);
            } else {
                dialog.mAweme = aweme;
                // May reload comments when the video id changed or the list is empty, and only
                // then is the existing dialog shown again.
                dialog.updateCommentParam(params);
                // Repeats the side effects of show for a dialog that already exists, without a new
                // fragment transaction.
                if (!PatchProxy.proxy(new Object[0], dialog, changeQuickRedirect, false, 129565).isSupported) {
                    Dialog shownDialog = dialog.getDialog();
                    if (shownDialog != null) {
                        shownDialog.show();
                        dialog.isShowing = true;
                        EventBus.getDefault().post(new FeedVisibilityEvent(1));
                        AutoPlayManager.INSTANCE.expandComment();
                    }
                }
            }
            return dialog;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Besides adding the fragment, marks it showing, tells the feed the panel is visible with
     * FeedVisibilityEvent(1) and expands the autoplay comment state; hide reverses all three.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 129554).isSupported) {
            return;
        }
        super.show(manager, tag);
        isShowing = true;
        EventBus.getDefault().post(new FeedVisibilityEvent(1));
        AutoPlayManager.INSTANCE.expandComment();
    }

    private static final String COMMENT_DIALOG_TAG = "comment_fragment_tag";
    /**
     * Load more starts once the last visible item is within this many items of the end of the
     * list; see the scroll listener.
     */
    private static final int LOAD_MORE_THRESHOLD = 6;
    /**
     * Writes the static sizes used by onResume to size the window.
     */
    public final void initScreenSize(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 129559).isSupported) {
            return;
        }
        screenWidth = ScreenUtils2.getScreenWidth(activity);
        screenHeight = ScreenUtils2.getScreenHeight(activity);
        dialogHeight = ScreenUtils2.getDialogHeight(activity);
        ScreenUtils2.refresh();
        ScreenUtils2.getScreenHeight(activity);
    }

    /**
     * Decides whether to show the login guide and, if so, attaches it. It is skipped when the
     * guide is disabled in config, the user is logged in or tourist mode is on. Otherwise the last
     * show time from prefs decides: when the key is missing, getLong returns now, so it shows;
     * else it shows once lastRefreshTime + expired <= now. Example: last 1,000,000 ms, expiry
     * 3,600,000 ms, now 4,000,000 ms gives 4,600,000 > now, so no guide.
     */
    public final void showLoginGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129556).isSupported) {
            return;
        }
        boolean sFlag;
        PatchProxyResult guideResult = PatchProxy.proxy(new Object[0], null, LoginGuidePrefs.changeQuickRedirect, true,
                128801);
        if (guideResult.isSupported) {
            sFlag = (Boolean) guideResult.result;
        } else if (!LoginConfig.holder.get().isLoginGuideEnabled() || UserManager.inst().isLogin()
                                    || LoginHelper.enableTouristMode) {
            sFlag = false;
        } else {
            final long now = System.currentTimeMillis();
            final long lastRefreshTime = LoginGuidePrefs.instance.getPrefs().getLong(SP_KEY_LAST_SHOW_TIME, now);
            if (lastRefreshTime == now) {
                sFlag = true;
            } else {
                long expired;
                PatchProxyResult expiryResult = PatchProxy.proxy(new Object[0], LoginGuidePrefs.instance,
                        LoginGuidePrefs.changeQuickRedirect, false, 128800);
                if (expiryResult.isSupported) {
                    expired = ((Long) expiryResult.result).longValue();
                } else {
                    expired = ((Number) LoginGuidePrefs.expiry.getValue()).longValue();
                }
                sFlag = lastRefreshTime + expired <= now;
            }
            // Recording now only when shown restarts the expiry window from this showing.
            if (sFlag) {
                final SharedPreferences.Editor editor = LoginGuidePrefs.instance.getPrefs().edit();
                editor.putLong(SP_KEY_LAST_SHOW_TIME, now);
                editor.apply();
            }
        }
        boolean authorPanel = sFlag;
        if (!authorPanel) return;
        String qrOrOneKey = LoginConfig.getInstance().qrOrOneKey;
        // A null config value falls back to "qr"; any value other than the two checked below shows
        // nothing.
        loginType = qrOrOneKey == null ? "qr" : qrOrOneKey;
        CarplayLoginArgs args = new CarplayLoginArgs();
        args.setEnterParams(new String[] { "comment", getEventType() });
        args.title = LoginConfig.getInstance().getTitle();
        args.ttsType = LoginHelper.LoginHost.COMMENT_QR_LOGIN_GUIDE;
        if (loginType.equals("qr")) {
            AttachToFragment attachToFragment =
                    new AttachToFragment(true, GuideType.COMMENT);
            args.setAttachToFragment(attachToFragment);
            args.useOneKey = false;
            // The "qr" path puts the guide fragment in the dialog's own container through the
            // child fragment manager and routes its callbacks here.
            CommentLoginGuideFragment fragment = (CommentLoginGuideFragment) LoginHelper.createLoginFragment(args);
            if (fragment != null) {
                replyFragment = fragment;
                replyFragment.loginGuideCallback = this;
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.comment_dialog_container, replyFragment);
                ft.commit();
            }

        } else if (loginType.equals("xiaodu")) {
            // The second login type uses one-key login and does not keep or attach the fragment
            // that createLoginFragment returns.
            args.useOneKey = true;
            LoginAnalytics.sourceTag = "1";
            LoginHelper.createLoginFragment(args);
        }
    }

    /**
     * Both this and getParamAwemeId read the video id from the current params, so they follow
     * updateCommentParam.
     */
    public String getAwemeId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129558);
        if (result.isSupported) {
            return (String) result.result;
        }
        return mCommentParam.getAwemeId();
    }

    public String getParamAwemeId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129527);
        if (result.isSupported) {
            return (String) result.result;
        }
        return mCommentParam.getAwemeId();
    }

    /**
     * Forwards the failure to the list presenter, then reports a failed fetch_comment to the
     * monitor.
     */
    @Override
    public void onRefreshFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 129514).isSupported) {
            return;
        }
        mCommentListPresenter.onRefreshFailed(e);
        ScanLoginMonitor.reportException("fetch_comment", "fail", e);
    }

    /**
     * Maps the profile-list sources to page names for stats. Example: "opus" with isMyProfile true
     * gives "personal_homepage"; "collection" on another user gives "others_homepage";
     * "homepage_hot" is returned unchanged.
     */
    public final String getStatsEventType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129551);
        if (result.isSupported) {
            return (String) result.result;
        }
        String eventType = mCommentParam.getEventType();
        if ("opus".equals(eventType) || "collection".equals(eventType)) {
            if (mCommentParam.isMyProfile())
                eventType = "personal_homepage";
            else
                eventType = "others_homepage";
        }
        return eventType;
    }

    public String getEventType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129536);
        if (result.isSupported) {
            return (String) result.result;
        }
        return mCommentParam.getEventType();
    }

    /**
     * Resets the list and starts a first-page fetch. It needs commentAdapter, titleView and
     * fetchPresenter, so it runs only after onViewCreated and initPresenters. The title first
     * shows the video's own count, 0 when the video or its statistics are missing, until
     * onRefreshData replaces it with the fetched count.
     */
    public final void refreshComments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129546).isSupported) {
            return;
        }
        commentAdapter.setPageSource(getStatsEventType());
        commentAdapter.setItems(new ArrayList<Comment>());
        commentAdapter.setReplyCommentDataManager(replyDataManager);

        titleView.setText(getString(R.string.comment_total, NumberFormatter.formatCount(mAweme == null || mAweme.getStatistics() == null ? 0L : mAweme.getStatistics().getComemntCount())));
        // Clearing these lets a new list trigger load more from its first threshold and removes a
        // stale in-flight flag.
        lastLoadMoreIndex = -1;
        isLoadingMore = false;
        if (mCommentParam.isEnableComment()) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            // A refresh passes 1 and the insert ids from params; loadMore passes 4 and an empty
            // string in that slot, with the same video, city and author fields.
            fetchPresenter.dispatchEvent(1, getParamAwemeId(),
                    2, "", mCommentParam.getInsertCids(), 0L, getEventType(), CityCodeHelper.getCityCode(),
                    mAweme == null || mAweme.getAuthor() == null ? null : Integer.valueOf(mAweme.getAuthor().getFollowerCount()),
                    mAweme == null ? null : Integer.valueOf(mAweme.isFamiliar() ? 1 : 0));
        } else {
            // A ViewStub can be inflated only once, so the inflated view is kept in emptyView and
            // reused on later refreshes.
            if (emptyView == null) {
                emptyView = forbidViewStub.inflate();
            }
            emptyView.setVisibility(View.VISIBLE);
            titleView.setText(getContext().getString(R.string.ad_comment_close_title));
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public final void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129553).isSupported) {
            return;
        }
        Logger.i("ljm-loadmore", "mIsLoadMore value is " + isLoadingMore);
        // At most one load-more request is in flight. isLoadingMore is set before dispatch and
        // cleared in onLoadMoreData, on failure, on refresh, or when the network returns. hasMore comes from the last
        // refresh or page.
        if (!isLoadingMore && hasMore) {
            isLoadingMore = true;
            if (fetchPresenter != null) {
                fetchPresenter.dispatchEvent(4,
                        getParamAwemeId(),
                        2, "", "", 0L, getEventType(), CityCodeHelper.getCityCode(),
                        mAweme == null || mAweme.getAuthor() == null ? null : Integer.valueOf(mAweme.getAuthor().getFollowerCount()),
                        mAweme == null ? null : Integer.valueOf(mAweme.isFamiliar() ? 1 : 0));
            }
        }
    }

    /**
     * Removes the login guide when one is attached and does nothing otherwise; the flag only
     * decides whether click_blank is reported. onCancel passes true, onDismiss passes isShowing
     * and closeReplyFragment passes false.
     */
    public final void dismissReplyFragment(boolean triggerByClick) {
        if (PatchProxy.proxy(new Object[] {new Byte(triggerByClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 129568).isSupported) {
            return;
        }
        if (replyFragment != null) {
            if (triggerByClick) {
                LoginAnalytics.reportEvent("click_blank");
            }
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(replyFragment);
            ft.commit();
            replyFragment = null;
        }
    }

    /**
     * Reports a like or unlike with the user's relation to the video: "1" becomes author, "2"
     * following and any other value common. A JSONException is swallowed, so the event is still
     * sent with the fields added before it; tab_name is added only when non-empty.
     */
    public final void sendCommentEvent(String tag, String user_id, String userRelation) {
        if (PatchProxy.proxy(new Object[] {tag, user_id, userRelation}, this, changeQuickRedirect, false, 129533).isSupported) {
            return;
        }
        String attr = null;
        switch (userRelation) {
            case "1":
                attr = "author";
                break;
            case "2":
                attr = "following";
                break;
            default:
                attr = "common";
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("attribute", attr);
            obj.put("user_id", user_id);
            obj.put("enter_from", mCommentParam.getEventType());
            obj.put("is_detail", mCommentParam.isDetail() ? 1 : 0);
            if (!TextUtils.isEmpty(mCommentParam.getTabName()))
                obj.put("tab_name", mCommentParam.getTabName());
        } catch (JSONException e) {
        }
        EventReporter.reportJsonEvent(tag, mCommentParam.getEventType(), getAwemeId(), user_id, obj);
    }

    public void closeReplyFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129542).isSupported) {
            return;
        }
        dismissReplyFragment(false);
    }

    public void insertReplyComments(String itemCid, List<Comment> comments) {
        if (PatchProxy.proxy(new Object[]{itemCid, comments}, this, changeQuickRedirect, false, 129528).isSupported) {
            return;
        }
        mCommentListPresenter.insertNewComments(itemCid, comments);
    }

    /**
     * Called by the adapter when its end is reached; loadMore itself blocks duplicate or useless
     * requests.
     */
    @Override
    public void onLoadMoreEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129564).isSupported) {
            return;
        }
        loadMore();
    }

    @Override
    public void onRefreshComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129567).isSupported) {
            return;
        }
        mCommentListPresenter.onRefreshComplete();
    }

    /**
     * Expects value.value to be a String[] of exactly 5; any other length, or null, is ignored.
     * The first three entries go to the like presenter, entry 2 also picks the event ("1"
     * like_comment, "2" cancel_like_comment, else none), entry 3 is the user id and entry 4 the
     * relation. The stats event is sent even when the presenter is not bound.
     */
    public void handleDiggAction(IndexedValue value) {
        if (PatchProxy.proxy(new Object[] {value}, this, changeQuickRedirect, false, 129513).isSupported) {
            return;
        }
        String[] args = (String[]) value.value;
        if (args == null || args.length != 5)
            return;
        String user_id = args[3];
        String userRelation = args[4];
        if (diggPresenter != null && diggPresenter.isBound()) {
            diggPresenter.dispatchEvent(args[0], args[1], args[2]);
        }
        if (args[2].equals("1")) {
            sendCommentEvent("like_comment", user_id, userRelation);
        } else if (args[2].equals("2")) {
            sendCommentEvent("cancel_like_comment", user_id, userRelation);
        }
    }

    /**
     * Replaces the params; it reloads only when the video id changed or the list shows no rows.
     * Example: the same id with rows on screen just swaps params and keeps the list. It reads
     * mRecyclerView, so it needs the view to exist.
     */
    public final void updateCommentParam(FeedEventParams event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 129561).isSupported) {
            return;
        }
        PatchProxyResult diffResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 129563);
        boolean diffAid = diffResult.isSupported ? ((Boolean) diffResult.result).booleanValue()
                : !TextUtils.equals(event.getAwemeId(), mCommentParam.getAwemeId());
        mCommentParam = event;
        if (mCommentListPresenter != null) {
            mCommentListPresenter.awemeId = event.getAwemeId();
        }
        if (diffAid || mRecyclerView.getChildCount() == 0) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129512).isSupported) {
                // Cancel comes before init so the old presenters stop calling back into this
                // fragment before new ones are bound.
                cancelPresenters();
                initPresenters();
            }
            refreshComments();
        }
    }

    /**
     * Assumes initPresenters has run, since it dereferences both presenters; runs before each
     * rebuild and in onDestroyView.
     */
    public final void cancelPresenters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129544).isSupported) {
            return;
        }
        fetchPresenter.unbindView();
        fetchPresenter.detachView();
        diggPresenter.unbindView();
        diggPresenter.detachView();
    }

    @Override
    public void onRefreshAborted(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 129532).isSupported) {
            return;
        }
        mCommentListPresenter.onRefreshAborted(e);
    }

    /**
     * Records hasMore but leaves isLoadingMore alone; onLoadMoreData is the callback that clears
     * it.
     */
    @Override
    public void onLoadMoreComplete(List<Comment> responseComments, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{responseComments, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 129520).isSupported) {
            return;
        }
        this.hasMore = hasMore;
        mCommentListPresenter.onLoadMoreComplete(responseComments, hasMore);
    }

    @Override
    public void onLoadMoreStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129552).isSupported) {
            return;
        }
        mCommentListPresenter.onLoadMoreStart();
    }

    /**
     * Counterpart of show: dismisses the dialog, clears isShowing, posts FeedVisibilityEvent(0)
     * and collapses the autoplay comment state; it does nothing when there is no dialog.
     */
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129522).isSupported) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
            isShowing = false;
            EventBus.getDefault().post(new FeedVisibilityEvent(0));
            AutoPlayManager.INSTANCE.collapseComment();
        }
    }

    @Override
    public void onRefreshStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129543).isSupported) {
            return;
        }
        mCommentListPresenter.onRefreshStart();
    }

    /**
     * Ends the in-flight load more and updates the title from the count the fetch presenter now
     * holds.
     */
    @Override
    public void onLoadMoreData(List<Comment> responseComments, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{responseComments, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 129557).isSupported) {
            return;
        }
        this.hasMore = hasMore;
        isLoadingMore = false;
        mCommentListPresenter.onLoadMoreData(responseComments, hasMore);
        titleView.setText(getString(R.string.comment_total, NumberFormatter.formatCount(fetchPresenter.getCommentCount())));
    }

    @Override
    public void onInternalEvent(Object object) {
        // The cast runs before the redirect check, so an object that is not an IndexedValue throws
        // here.
        final IndexedValue value = (IndexedValue) object;
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 129518).isSupported) {
            return;
        }
        // Only index 2, a like tap, is handled; other indexes are ignored.
        if (value.index != 2) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UIUtils.displayToast(getActivity(), R.string.network_unavailable);
        } else if (!UserManager.inst().isLogin()) {
            // After the login flow the callback checks login again, so a cancelled login does not
            // send the like.
            LoginHelper.showLogin(CommentDialogFragment.class, () -> {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 129539).isSupported) {
                    return;
                }
                if (UserManager.inst().isLogin()) {
                    handleDiggAction(value);
                }
            }, getActivity().getResources().getString(R.string.digg_login_title), LoginHelper.LoginHost.LIKE, new String[] { "click_like_comment", getEventType() });
        } else
            handleDiggAction(value);
    }

    /**
     * onViewCreated has already run, so replyDataManager exists when initPresenters gives it to
     * the loader, and the presenters exist before refreshComments dispatches the first fetch.
     */
    @Override
    @SuppressLint("RtlHardcoded")
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 129525).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initPresenters();
        LinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        layoutManager.setInitialPrefetchItemCount(5);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CommentDividerDecoration(getContext(), R.drawable.comment_divider_in_black));
        commentAdapter = new CommentListAdapter(null, this, this, mRecyclerView, mCommentParam);
        commentAdapter.setLoadMoreListener(this);

        // The wrapper is what the RecyclerView holds; the FeedAdapterEvent handler checks for it
        // before removing rows.
        wrapperAdapter = new ListAdapterWrapper(commentAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        refreshComments();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 129511).isSupported) {
            return;
        }
        // Cancel also ends in onDismiss; here the guide is removed first with the click report.
        EventLogger.sendEventV3("close_comment", new JSONObject());
        dismissReplyFragment(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 129510).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the default empty params; every later read of mCommentParam depends on
            // this.
            mCommentParam = (FeedEventParams) bundle.getSerializable("comment_param");
        }

        int theme = R.style.carplay_comment;
        if (PlatformFlavor.INSTANCE.isFord()) {
            theme = R.style.carplay_comment_ford;
        }
        // Checked last, so portrait wins over the Ford style when both apply.
        if (PlatformFlavor.INSTANCE.isPortrait()) {
            theme = R.style.carplay_vertical_comment;
        }

        setStyle(STYLE_NORMAL, theme);
        // Both registrations are undone in onDestroyView.
        EventBus.getDefault().register(this);
        NetworkMonitorManager.INSTANCE.addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 129549);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The layout is looked up by name at runtime, so platform flavors can supply their own
        // resource.
        return inflater.inflate(AwemeApplication.getInstance().getCustomResource("carplay_comment_dialog"), container, false);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129540).isSupported) {
            return;
        }
        // Tears down what onCreate and onResume set up, after stopping the presenters so no fetch
        // result reaches a destroyed view.
        super.onDestroyView();
        cancelPresenters();
        LoginHelper.unregister(this);
        EventBus.getDefault().unregister(this);
        NetworkMonitorManager.INSTANCE.removeListener(this);
    }

    /**
     * super.onDismiss is not called, so the fragment stays in its FragmentManager and
     * showCommentDialog can find and re-show it. While shown, the guide is removed as a click and
     * hide posts the hidden state.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 129526).isSupported) {
            return;
        }
        dismissReplyFragment(isShowing);
        if (isShowing) {
            hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedAdapterEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 129548).isSupported) {
            return;
        }
        // Acts only once the adapter exists and is attached through the wrapper; event type 1
        // removes the row at event.position.
        if (commentAdapter != null && mRecyclerView.getAdapter() == wrapperAdapter) {
            CommentListAdapter adapter = commentAdapter;
            if (event.type == 1) {
                adapter.removeItem(event.position);
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129535).isSupported) {
            return;
        }
        super.onResume();
        // These sizes are read again on each resume for this flavor, so the window follows the
        // current screen.
        if (PlatformFlavor.INSTANCE.isXiaodu()) {
            initScreenSize(getActivity());
        }
        // Registered on every resume and unregistered in onDestroyView.
        LoginHelper.register(this);
        Window window = getDialog().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            // Landscape default: a panel at the bottom end, 40% of the screen width, dialogHeight
            // tall, lifted by the bottom padding. Example: screenWidth 1920 gives 768 px.
            int gravity = Gravity.BOTTOM | Gravity.END;
            int layoutWidth = (int) (screenWidth * 0.4);
            int layoutHeight = dialogHeight;
            int offsety = (int) getResources().getDimension(R.dimen.ame_global_padding_bottom);

            //竖版特殊处理
            if (PlatformFlavor.INSTANCE.isPortrait()) {
                // Portrait spans the full width at 60% of the screen height; example: screenHeight
                // 1920 gives 1152 px.
                gravity = Gravity.BOTTOM | Gravity.END | Gravity.START;
                layoutWidth = WindowManager.LayoutParams.MATCH_PARENT;
                layoutHeight = (int) (screenHeight * 0.6);
            } else {
                // With split-screen support the width comes from the current window width at 30%;
                // example: 1280 px gives 384 px.
                if (Objects.requireNonNull(getContext()).getResources().getBoolean(R.bool.support_screen_split)) {
                    int width = ScreenUtils2.getScreenWidth(getActivity());
                    layoutWidth = (int) (width * 0.3);
                }
            }

            lp.width = layoutWidth;
            lp.height = layoutHeight;
            lp.gravity = gravity;
            lp.y = offsety;
            window.setAttributes(lp);
        }
    }

    /**
     * super.onStart shows the dialog, so a panel that was hidden is dismissed again right away and
     * does not reappear when the host returns. Any throwable is reported, and mStartTime is always
     * reset for the stay_time report.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129545).isSupported) {
            return;
        }
        try {
            super.onStart();
            if (!isShowing) {
                Dialog dialog = getDialog();
                if (dialog != null)
                    dialog.dismiss();
            }
        } catch (Throwable e) {
            ErrorReporter.reportError();
        }
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129509).isSupported) {
            return;
        }
        // Time on the comment page, in milliseconds since the last onStart, reported only while shown.
        if (isShowing) {
            EventLogger.onEvent(
                    MobClick.obtain()
                            .setEventName("stay_time")
                            .setLabelName("comment_page")
                            .setExtValueString(getAwemeId())
                            .setValue(String.valueOf((System.currentTimeMillis() - mStartTime))));
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this,
                changeQuickRedirect, false, 129531).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (!PatchProxy.proxy(new Object[]{view}, this,
                changeQuickRedirect, false, 129550).isSupported) {
            // Views are looked up only when no redirect handles this step; later code assumes
            // these fields are set.
            loadingLayout = view.findViewById(R.id.comment_loading_layout);
            mRecyclerView = view.findViewById(R.id.recycler_view);
            titleView = view.findViewById(R.id.title);
            forbidViewStub = view.findViewById(R.id.forbid_view_stub);
        }

        replyDataManager = new CommentDataManager();
        // Built here, before onActivityCreated, so the data callbacks always have a presenter to
        // forward to.
        mCommentListPresenter = new CommentPublishPresenter2(getActivity(), mCommentParam.getAwemeId(), loadingLayout, mRecyclerView, replyDataManager);
        mCommentListPresenter.setLoadingListener(new LoadingIndicator.LoadingListener() {
        });

        // Keeps up to 10 off-screen rows bound, for faster back-scrolling.
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect,
                        false, 129507).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this,
                        changeQuickRedirect, false, 129508).isSupported) {
                    return;
                }
                if (!mCanLoadMore)
                    return;
                // Only downward or rightward scrolls count; scrolling back up cannot trigger a
                // page.
                if (dx < 0 || dy < 0)
                    return;

                if (scrollThreshold == 0) {
                    scrollThreshold = app.common.util.ScreenUtils2.dpToPxInt(40.0f);
                }
                mScrollDistance += dy;
                // The end of the list is checked at most once per 40dp of downward scroll, and the
                // distance resets after each check whether or not a page loads.
                if (mScrollDistance > scrollThreshold) {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Example: 30 items give threshold 30 - 1 - 6 = 23; once item 23 or later is
                    // visible, loadMore runs once for 23. A page of 20 more makes it 43, which
                    // fires again.
                    int threshold = llm.getItemCount() - 1 - LOAD_MORE_THRESHOLD;
                    int lastItem = llm.findLastVisibleItemPosition();

                    // With no laid-out children, findLastVisibleItemPosition has no row to report,
                    // so nothing is triggered.
                    if (llm.getChildCount() > 0) {
                        if (lastItem >= threshold) {
                            if (lastLoadMoreIndex != threshold) {
                                lastLoadMoreIndex = threshold;
                                Logger.i("ljm-loadmore", "scroll to loadmore");
                                loadMore();
                            }
                        }
                    }
                    mScrollDistance = 0;
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                129538);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        FragmentActivity activity = getActivity();
        Dialog dialog = new Dialog(activity, getTheme());

        Window window = dialog.getWindow();
        // Sizes are static and filled once per process unless still zero; onResume then reads
        // them.
        if (screenWidth <= 0 || dialogHeight <= 0)
            initScreenSize(activity);
        if (window != null) {
            // The window is not resized or panned when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        dialog.setOnShowListener((dialogInterface) -> {
            if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 129566).isSupported) {
                return;
            }
            // The dialog that super.onStart shows for a hidden panel has isShowing false, so it
            // gets no login guide.
            if (isShowing) {
                showLoginGuide();
            }
        });
        return dialog;
    }

    @Override
    public void onRefreshEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129515).isSupported) {
            return;
        }
        mCommentListPresenter.onRefreshEmpty();
    }

    /**
     * Records hasMore and replaces the title's count with the one the fetch returned before
     * reporting a successful fetch_comment.
     */
    @Override
    public void onRefreshData(List<Comment> responseComments, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{responseComments, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 129523).isSupported) {
            return;
        }
        this.hasMore = hasMore;
        mCommentListPresenter.onRefreshData(responseComments, hasMore);
        titleView.setText(getString(R.string.comment_total, NumberFormatter.formatCount(fetchPresenter.getCommentCount())));
        ScanLoginMonitor.reportSuccess("fetch_comment", "success");
    }

    @Override
    public void onNetworkStateChanged(NetworkMonitorManager.NetworkState networkState) {
        if (PatchProxy.proxy(new Object[]{networkState}, this, changeQuickRedirect, false, 129521).isSupported) {
            return;
        }
        // When the network returns while the fragment is user-visible, a load more stuck without a
        // reply is cleared so the next scroll can retry.
        if (networkState == NetworkMonitorManager.NetworkState.NetworkAvailable && getUserVisibleHint()) {
            isLoadingMore = false;
        }
    }

    @Override
    public void onLoadMoreFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 129562).isSupported) {
            return;
        }
        // Resetting both lets the same scroll position request the page again.
        isLoadingMore = false;
        lastLoadMoreIndex = -1;
        mCommentListPresenter.onLoadMoreFailed(e);
    }

    @Override
    public void onErrorMessage(String cid) {
        if (PatchProxy.proxy(new Object[]{cid}, this, changeQuickRedirect, false, 129524).isSupported) {
            return;
        }
        int replyPosition = -1;
        if (pendingReplyPositions.containsKey(cid)) {
            replyPosition = pendingReplyPositions.get(cid);
            pendingReplyPositions.remove(cid);
        }
        mCommentListPresenter.onPublishCacheRemove(cid, replyPosition);
    }

    /**
     * Creates new presenters on each call; the loader shares replyDataManager as its cache and is
     * seeded with the insert ids (empty string when null) and the label type and text from params.
     * The cast below works because this loader was just attached as the model.
     */
    public final void initPresenters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129569).isSupported) {
            return;
        }
        fetchPresenter = new CommentFetchPresenter();
        CommentListLoader loader = new CommentListLoader();
        if (mAweme != null && mAweme.getStatistics() != null)
          mAweme.getStatistics().getComemntCount();
        fetchPresenter.attachView(loader);
        if (replyDataManager != null) {
            replyDataManager.cursor = mCommentParam.getInsertCids() == null ? "" : mCommentParam.getInsertCids();
            replyDataManager.statusCode = mCommentParam.getLabelType();
            replyDataManager.statusText = mCommentParam.getLabelText();
        }
        ((CommentListLoader) fetchPresenter.mModel).commentCache = replyDataManager;
        fetchPresenter.bindView(this);
        diggPresenter = new CommentDiggPresenter();
        diggPresenter.bindView(this);
        diggPresenter.attachView(new CommentActionCommand());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyVoiceEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 129537).isSupported) {
            return;
        }
        if (isShowing) {
            hide();
        }
    }

    @Override
    public void onError(Exception e) {
    }

    /**
     * Set by showLoginGuide; stays empty until a guide is first shown.
     */
    public String loginType = "";

    /**
     * Prefs key holding the wall-clock time in milliseconds when the login guide was last shown.
     */
    private static final String SP_KEY_LAST_SHOW_TIME = "last_show_time";

}
