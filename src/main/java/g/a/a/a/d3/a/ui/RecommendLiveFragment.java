/*
 * Shows a titled vertical list of recommended users built from a RecommendUserMessage, then posts
 * VisibilityEvent(true) on the app EventBus once the message's display time has passed.
 * newInstance stores the message, the DataCenter and the height flag. onViewCreated then
 * subscribes to follow changes, sizes the root view, sets the title and background, reports the
 * list and requests the items. When the items arrive, showRecommendList builds a fresh adapter and
 * starts the timer, and each follow change updates the matching item's follow status in that
 * adapter. Every subscription goes into one CompositeDisposable that onDestroyView clears.
 */
package g.a.a.a.d3.a.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.common.utility.Logger;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.activity.BaseFragment;
import app.core.ServiceLocator;
import follow.state.FollowInfo2;
import app.events.EventBus;
import app.live.message.RecommendUserMessage;
import live.official.activity.LiveRecommendViewBinder;
import live.official.activity.RecommendItemBean;
import app.recommend.ui.AnchorRecommendReport;
import app.recommend.ui.RecommendLayoutHelper;
import g.a.a.a.d3.a.model.VisibilityEvent;
import app.common.image.ImageLoader;
import app.live.recommend.RecommendUsers;
import u.a.a.f;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecommendLiveFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecyclerView recyclerView;
    /**
     * Null until showRecommendList runs; onFollowEvent ignores events until then.
     */
    public f adapter;
    public TextView titleView;
    public HSImageView backgroundView;

    /**
     * Supplies the title, images, display time and the items; without it onViewCreated stops right
     * after finding the views.
     */
    public RecommendUserMessage recommendUserMessage;

    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart so a new timer can cancel the previous one; it is also added to disposables for
     * cleanup.
     */
    public Disposable timerDisposable;
    /**
     * When true, the root view height is recomputed and the vertical image is used; when false,
     * the layout is left alone and the horizontal image is used.
     */
    public boolean adjustHeight = true;
    public DataCenter dataCenter;

    public static RecommendLiveFragment newInstance(
            DataCenter dataCenter,
            RecommendUserMessage recommendUserMessage,
            boolean adjustHeight
    ) {
        // The boolean is wrapped as a Byte of 1 or 0 for the PatchProxy argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { dataCenter, recommendUserMessage,
                new Byte(adjustHeight ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true,
                82002);
        if (result.isSupported) {
            return (RecommendLiveFragment) result.result;
        }
        // Values go into fields, not fragment arguments, so an instance created any other way has
        // a null message, and onViewCreated then stops after finding the views.
        RecommendLiveFragment f = new RecommendLiveFragment();
        f.recommendUserMessage = recommendUserMessage;
        f.dataCenter = dataCenter;
        f.adjustHeight = adjustHeight;
        return f;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, container, savedInstanceState },
                this, changeQuickRedirect, false, 81998);
        if (result.isSupported) {
            return (View) result.result;
        }
        return inflater.inflate(
                R.layout.garvinia_fragment_recommend_live_layout,
                container,
                false
        );
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                82007).isSupported) {
            return;
        }
        super.onDestroyView();
        // Disposes the follow, item and timer subscriptions, so a pending timer no longer posts
        // its VisibilityEvent after the view is gone.
        disposables.clear();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        if (PatchProxy.proxy(new Object[] { view, savedInstanceState }, this,
                RecommendLiveFragment.changeQuickRedirect, false, 81997).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_recommend);
        titleView = view.findViewById(R.id.tv_title);
        backgroundView = view.findViewById(R.id.recommend_user_dialog_bg_hiv);
        // Items are laid out in a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (recommendUserMessage == null) {
            return;
        }
        // Follow listening starts before the items load; onFollowEvent drops events that arrive
        // before the adapter exists.
        followStatus();
        // preparePageUI resizes the root view through getView(), which already returns the view
        // passed to this method.
        preparePageUI(recommendUserMessage);
        AnchorRecommendReport.reportAnchorRecommendList(dataCenter);
        // Items go to showRecommendList; a failure is only logged, which leaves the list empty and
        // the timer never started.
        disposables.add(
                RecommendUsers.recommendItems(recommendUserMessage)
                        .subscribe((Consumer<List>) this::showRecommendList, (Consumer<Throwable>) e -> {
                            if (PatchProxy.proxy(new Object[] { e }, null,
                                    RecommendLiveFragment.changeQuickRedirect, true, 82004).isSupported) {
                                return;
                            }
                            Logger.e("RecommendLiveFragment", e.toString());
                        })
        );
    }

    private void followStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                82005).isSupported) {
            return;
        }
        disposables.add(
                ServiceLocator
                        .getService(IUserService.class)
                        .user()
                        .followChanges()
                        .subscribe(
                                this::onFollowEvent,
                                e -> {
                                    if (PatchProxy.proxy(new Object[] { e }, null,
                                            RecommendLiveFragment.changeQuickRedirect, true, 81999).isSupported) {
                                        return;
                                    }
                                    // An error ends the follow stream after this log, so later
                                    // follow changes are no longer applied.
                                    Logger.e("RecommendLiveFragment", e.getMessage());
                                }
                        )
        );
    }

    /**
     * Looks up an item by passing value.lastActiveTime to findItemByUserId, writes the event's
     * followStatus into that item's user, and redraws only that row.
     */
    public void onFollowEvent(FollowInfo2 value) {
        if (PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false,
                82009).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false,
                82001).isSupported) {
            return;
        }
        try {
            if (adapter == null || value == null) {
                return;
            }

            Logger.d("RecommendLiveFragment", "onEvent->followPair: " + value.lastActiveTime);
            // The adapter's a field is cast to a list of RecommendItemBean, and the same list is
            // used for both the lookup and the row index.
            List<RecommendItemBean> items = (List<RecommendItemBean>) adapter.a;
            final RecommendItemBean itemByUserId = RecommendUsers.findItemByUserId(
                    items,
                    value.lastActiveTime
            );
            // A null result would throw on this dereference; the catch below turns any such
            // exception into a log line, so the follow subscription keeps running.
            Logger.d("RecommendLiveFragment", "onEvent->关注的名字: " + itemByUserId.user.getNickName());
            itemByUserId.user.getFollowInfo().setFollowStatus(value.followStatus);
            int index = items.indexOf(itemByUserId);
            // indexOf returns -1 when the item is not in the list, and then no row is refreshed.
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        } catch (Exception e) {
            Logger.e("RecommendLiveFragment", e.getMessage());
        }
    }

    private void preparePageUI(RecommendUserMessage item) {
        if (PatchProxy.proxy(new Object[] { item }, this, changeQuickRedirect, false,
                82000).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        autoResizeHeight();
        titleView.setText(item.listTitle);
        ImageLoader.showModelHS(backgroundView, adjustHeight ? item.verticalImage : item.horizontalImage);
    }

    private void autoResizeHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                81995).isSupported) {
            return;
        }
        // The value stored under data_abs_bottom_to_video_height, or 0 if the DataCenter has none;
        // it is used only as input to recommendUserHeight.
        int height = dataCenter.get("data_abs_bottom_to_video_height", 0);
        if (adjustHeight) {
            ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
            int measure = RecommendLayoutHelper.recommendUserHeight(recommendUserMessage, height);
            layoutParams.height = measure;
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the view fills its parent's width
            // while recommendUserHeight sets the height.
            layoutParams.width = -1;
            // The params are set again so the new size takes effect in the next layout pass.
            getView().setLayoutParams(layoutParams);
        }
    }

    public void showRecommendList(List items) {
        if (PatchProxy.proxy(new Object[] { items }, this, changeQuickRedirect, false,
                82008).isSupported) {
            return;
        }
        // Each delivered list gets a new adapter that replaces any earlier one, so onFollowEvent
        // works on the latest items.
        adapter = new f(items);
        adapter.k(RecommendItemBean.class, new LiveRecommendViewBinder(getActivity(), dataCenter));
        recyclerView.setAdapter(adapter);
        // The countdown starts only once items are shown.
        startTimer();
    }

    private void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                82006).isSupported) {
            return;
        }
        if (recommendUserMessage == null) {
            return;
        }
        // Disposing an earlier countdown keeps at most one VisibilityEvent pending.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }

        // timer emits a single 0L after displayTime seconds; with displayTime 5, the event is
        // posted on the main thread about five seconds after the list appears.
        timerDisposable = Observable
                .timer(recommendUserMessage.displayTime, TimeUnit.SECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value->{
                    if (PatchProxy.proxy(new Object[] { value }, null, changeQuickRedirect, true,
                            81996).isSupported) {
                        return;
                    }
                    Logger.d("RecommendLiveFragment", "startTimer->accept" + value);
                    EventBus.getInstance().post(new VisibilityEvent(true));
                }, e->{
                    if (PatchProxy.proxy(new Object[] { e }, null, changeQuickRedirect, true,
                            82003).isSupported) {
                        return;
                    }
                    Logger.e("RecommendLiveFragment", e.toString());
                });
        // Also added to the composite so onDestroyView cancels a countdown that has not fired; an
        // earlier, already disposed timer stays in the composite until then.
        disposables.add(timerDisposable);
    }

    @Override
    public String getPageName() {
        return "a100.a222";
    }

}
