/*
 * Binds recommended-anchor rows in a RecyclerView. c inflates an AnchorViewHolder, and a picks the
 * live or not-live presentation from each RecommendItemBean's type. Both presentations go through
 * bindAnchor, which fills the avatar, name, info lines and follow button and sets the click
 * listeners. Tapping follow fetches the user, posts a FollowEvent, disables the button and updates
 * the follow status in place; a failure shows a toast. Tapping the avatar posts an ItemState on
 * the EventBus.
 */
package live.official.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.events.EventBus;
import app.common.image.ImageLoader;
import app.live.recommend.RecommendUsers;
import g.a.a.a.d3.a.model.ItemState;
import app.recommend.ui.AnchorRecommendReport;
import app.logging.LogUtils;
import app.common.util.ScreenUtils2;
import app.loading.ApiException;
import app.ui.toast.ToastUtils;
import live.sdk.core.model.message.follow.FollowEvent;
import io.reactivex.disposables.Disposable;

import u.a.a.c;

public class LiveRecommendViewBinder extends c {
    public Activity activity;
    public DataCenter dataCenter;
    /**
     * One subscription shared by every row: starting a follow on any row disposes the request
     * still pending from the previous tap.
     */
    public Disposable followDisposable;

    public LiveRecommendViewBinder(Activity context, DataCenter dataCenter) {
        this.activity = context;
        this.dataCenter = dataCenter;
    }


    /**
     * The item is cast before the null check; casting null is legal, so a null item just returns.
     * Type 1 binds as live and type 2 as not live. Any other type binds nothing, so a recycled
     * holder keeps its earlier content.
     */
    @Override
    public void a(RecyclerView.ViewHolder holder, Object item) {
        RecommendItemBean itemBean = (RecommendItemBean) item;
        if (itemBean == null) {
            return;
        }
        if(itemBean.type==1){
            bindLiveAnchorItemViewHolder((AnchorViewHolder) holder, (RecommendItemBean) itemBean);
        }else if(itemBean.type==2){
            unLiveAnchorItemViewHolder((AnchorViewHolder) holder, (RecommendItemBean) itemBean);
        }
    }
    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder c(LayoutInflater inflater, ViewGroup parent) {
        return new AnchorViewHolder(inflater.inflate(R.layout.garvinia_item_recommend_anchor,parent,false));
    }

    /**
     * Reads both button texts from itemBean.config. When enabled is false, the pressed background
     * and the after text are shown, and the container and button stop taking taps.
     */
    public final void updateFollowButton(boolean enabled,AnchorViewHolder anchorViewHolder,RecommendItemBean itemBean){
        if (enabled) {
            anchorViewHolder.followButton.setBackgroundResource(R.drawable.garvinia_bg_follow_btn);
            UIUtils.setText(anchorViewHolder.followButton, itemBean.config.buttonBeforeText);
        } else {
            anchorViewHolder.followButton.setBackgroundResource(R.drawable.garvinia_bg_follow_press_btn);
            UIUtils.setText(anchorViewHolder.followButton, itemBean.config.buttonAfterText);
        }
        anchorViewHolder.followContainer.setEnabled(enabled);
        anchorViewHolder.followButton.setEnabled(enabled);
    }

    /**
     * A null room returns before anything is bound, so the row keeps whatever a previous binding
     * left.
     */
    private void bindLiveAnchorItemViewHolder(
            final AnchorViewHolder anchorViewHolder,
            final RecommendItemBean itemBean) {
        final Room room = itemBean.room;
        if (room == null) {
            return;
        }
        final User user = itemBean.user;

        // Stops any animation left running from an earlier binding of this recycled holder.
        anchorViewHolder.liveAnimation.cancelAnimation();
        anchorViewHolder.liveAnimation.setVisibility(View.VISIBLE);
        anchorViewHolder.livingView.setVisibility(View.VISIBLE);
        anchorViewHolder.avatarBorder.setVisibility(View.VISIBLE);
        // Reported on every bind, so scrolling a row back into view reports it again.
        AnchorRecommendReport.reportAnchorItemShow(room);
        if (user != null) {
            bindAnchor(anchorViewHolder, itemBean, user);
            AnchorRecommendReport.reportRecommendShow(dataCenter,true, user.getId());
        }
    }

    /**
     * Unlike the live path, there is no room check; only the user must be non-null.
     */
    private void unLiveAnchorItemViewHolder(
            AnchorViewHolder anchorViewHolder,
            RecommendItemBean itemBean) {
        User user = itemBean.user;
        anchorViewHolder.liveAnimation.cancelAnimation();
        anchorViewHolder.liveAnimation.setVisibility(View.GONE);
        anchorViewHolder.livingView.setVisibility(View.GONE);
        anchorViewHolder.avatarBorder.setVisibility(View.GONE);
        if (user != null) {
            bindAnchor(anchorViewHolder, itemBean, user);
            AnchorRecommendReport.reportRecommendShow(dataCenter,false, user.getId());
        }
    }

    /**
     * The avatar and name are always set. A null follow info returns early, skipping the info
     * lines, the follow button and both listeners, so those keep the state of the row's previous
     * binding.
     */
    public final void bindAnchor(final AnchorViewHolder anchorViewHolder, final RecommendItemBean itemBean
            , final User user) {
        ImageLoader.showModelHS(anchorViewHolder.avatar, user.getAvatarThumb());
        UIUtils.setText(anchorViewHolder.username, user.getNickName());
        if(user.getFollowInfo()==null){
            return;
        }
        {
            RecommendItemBean.RecommendConfig config = itemBean.config;
            if (config == null) {
                anchorViewHolder.secondInfo.setVisibility(View.GONE);
                anchorViewHolder.thirdInfo.setVisibility(View.GONE);
            } else {
                // Two texts fill the second and third lines in order. With one text, it goes on
                // the second line and the third is hidden; for example, an empty authInfo with
                // editScript "x" shows "x" on the second line.
                if (!TextUtils.isEmpty(config.authInfo) && !TextUtils.isEmpty(config.editScript)) {
                    UIUtils.setText(anchorViewHolder.secondInfo, config.authInfo);
                    UIUtils.setText(anchorViewHolder.thirdInfo, config.editScript);
                    anchorViewHolder.secondInfo.setVisibility(View.VISIBLE);
                    anchorViewHolder.thirdInfo.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(config.authInfo)) {
                    UIUtils.setText(anchorViewHolder.secondInfo, config.authInfo);
                    anchorViewHolder.secondInfo.setVisibility(View.VISIBLE);
                    anchorViewHolder.thirdInfo.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(config.editScript)) {
                    UIUtils.setText(anchorViewHolder.secondInfo, config.editScript);
                    anchorViewHolder.secondInfo.setVisibility(View.VISIBLE);
                    anchorViewHolder.thirdInfo.setVisibility(View.GONE);
                } else {
                    anchorViewHolder.secondInfo.setVisibility(View.GONE);
                    anchorViewHolder.thirdInfo.setVisibility(View.GONE);
                }
            }
        }

        Logger.i("LiveRecommendViewBinder", "follow Status: " + user.getFollowInfo().getFollowStatus());
        // Status 1 or 2 counts as followed and disables the button; any other value, such as 0 or
        // 3, leaves it tappable.
        if (user.getFollowInfo().getFollowStatus() == 1 || user.getFollowInfo().getFollowStatus() == 2) {
            updateFollowButton(false,anchorViewHolder,itemBean);
        } else {
            updateFollowButton(true,anchorViewHolder,itemBean);
        }

        // Each bind replaces the listener, so the click reports the bean bound last.
        anchorViewHolder.avatar.setOnClickListener(view -> onAnchorClick(itemBean, view));

        // The button is only disabled on success, so repeated taps before a reply each dispose the
        // earlier request and start a new one.
        anchorViewHolder.followContainer.setOnClickListener(view -> {
            if (this.followDisposable != null) {
                this.followDisposable.dispose();
            }
            this.followDisposable = RecommendUsers.fetchUser(user.getId()).subscribe(user1 -> {
                // update follow status
                EventBus.getInstance().post(new FollowEvent(user1));
                updateFollowButton(false,anchorViewHolder,itemBean);
                // Maps status 3 to 2 and anything else to 1. Both values disable the button on the
                // next bind, because the change is written into the bound user object.
                if (user.getFollowInfo().getFollowStatus() == 3) {
                    user.getFollowInfo().setFollowStatus(2);
                } else {
                    user.getFollowInfo().setFollowStatus(1);
                }
                LogUtils.info("LiveRecommendViewBinder", "\u5173\u6ce8\u6210\u529f,id=" + user.getId());
            }, throwable -> {
                LogUtils.info("LiveRecommendViewBinder", "\u5173\u6ce8\u5931\u8d25,id=" + user.getId());

                LogUtils.info("LiveRecommendViewBinder", "关注失败, 原因：" + throwable.getMessage());
                // A non-API error, or no available context, shows the generic resource message.
                // Otherwise the ApiException's own prompt is shown.
                if (!(throwable instanceof ApiException) || ScreenUtils2.getContext() == null) {
                    app.common.util.ToastUtils.showResToast(R.string.garvinia_recommend_user_follow_failure);
                } else {
                    ToastUtils.showText(ScreenUtils2.getContext(), ((ApiException) throwable).getPrompt());
                }
            });

            // Runs right after subscribing, so the follow is reported whether or not the request
            // succeeds.
            AnchorRecommendReport.reportFollow(dataCenter, String.valueOf(user.getId()));
        });
    }

    /**
     * itemBean.user is dereferenced directly; this listener is only set from bindAnchor, which
     * runs only for a non-null user.
     */
    public void onAnchorClick(RecommendItemBean itemBean, View view) {

        AnchorRecommendReport.reportAnchorItemClick(dataCenter, String.valueOf(itemBean.user.getId()));
        ItemState itemState = new ItemState(itemBean, 2);
        EventBus.getInstance().post(itemState);
    }

    /**
     * Looks up each child view once in the constructor, so binding only reads fields.
     */
    public static class AnchorViewHolder extends RecyclerView.ViewHolder {
        public HSImageView avatar;
        public TextView username;
        public TextView secondInfo;
        public TextView thirdInfo;
        public TextView followButton;
        public LottieAnimationView liveAnimation;
        public ViewGroup livingView;
        public ProgressBar followProgress;
        public View avatarBorder;
        public ViewGroup followContainer;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.iv_avatar);
            this.username = itemView.findViewById(R.id.tv_username);
            this.secondInfo = itemView.findViewById(R.id.tv_secend_cell_info);
            this.thirdInfo = itemView.findViewById(R.id.tv_item_third_cell_info);
            this.followButton = itemView.findViewById(R.id.btn_follow);
            this.liveAnimation = itemView.findViewById(R.id.live_animation);
            this.livingView = itemView.findViewById(R.id.living_view);
            this.followProgress = itemView.findViewById(R.id.follow_progress);
            this.avatarBorder = itemView.findViewById(R.id.avatar_border_view);
            this.followContainer = itemView.findViewById(R.id.btn_follow_container);
        }
    }
}
