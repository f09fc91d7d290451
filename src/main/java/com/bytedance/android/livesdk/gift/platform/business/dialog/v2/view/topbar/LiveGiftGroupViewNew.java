/*
 * Shows a horizontal RecyclerView of gift group counts for the selected item and turns a tap on
 * one into a group send with a combo animation. bindData fills one of two lists, chosen by the
 * group-optimize setting, and the adapter's count, item types and binding read that same setting
 * to pick the list. Binding position 0 starts a 100 ms interval timer observed by GroupObserver,
 * and pulseSelectedItem scales the item at selectedPosition, making the first five items opaque
 * again after binding left them transparent. Sending from an item records it in activePosition,
 * dims and nudges its neighbours and locks scrolling through the custom layout manager.
 * completeSelection runs when the combo animation ends or when another item is tapped, and it
 * undoes all of that. The view holder, adapter and layout manager are inner classes that share the
 * outer view's lists and selection state.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.gift.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftGroupComboViewNew;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.monitor.ErrorReporter;
import app.accessibility.widget.LoadingTracker;
import app.gift.message2.GiftGroupInfo;
import app.gift.message2.GiftInfo;
import app.gift.config.DiamondCost;
import app.gift.config.GiftConfigKey;
import app.gift.item.ItemBase;
import app.gift.item.PropItem;
import app.gift.diy.widget.GiftSubtitleView;
import app.gift.diy.widget.GroupAnimatorListener;
import app.gift.diy.widget.GroupObserver;
import app.gift.diy.widget.GroupScrollListener;
import app.feature.pageselect.rules.GiftPanelState;
import app.feature.pageselect.rules.RoomGiftViewModel;
import app.gift.info.GiftGroup;
import app.gift.message3.GiftReporter;
import app.gift.helper.GiftViewModels;
import app.prefs.LiveSettingKeys2;
import app.ui.util.IntervalTimer;
import app.live.ui2.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
Horizontal list of gift group counts shown in the gift dialog's top bar.
*/
public class LiveGiftGroupViewNew extends FrameLayout {
    /**
     * Used by the PatchProxy checks that open many methods here: when a call reports isSupported,
     * the method returns at once, or returns the proxy's result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by bindData, even to null. It goes into the click report and into the send and
     * combo-finish events, and gift is taken from it only when its data is a GiftInfo.
     */
    public ItemBase giftContext;
    public RecyclerView giftGroupList;
    /**
     * Groups used when the optimize setting is off. They are filled from GiftManager's global
     * list, not from the gift itself.
     */
    public List<GiftGroup> giftList = new ArrayList<>();
    /**
     * Groups used when the optimize setting is on, copied from the gift's own groupInfo and sorted
     * by count.
     */
    public List<GiftGroupInfo> optimizedGiftList = new ArrayList<>();
    // interval timer that drives the pulse animation of the items
    public Disposable countdownDisposable = null;
    public GiftGroupAdapter adapter;
    /**
     * Adapter position of the item that pulseSelectedItem pulses; startPulseTimer resets it to 0.
     */
    public int selectedPosition = 0;
    /**
     * Cleared by pulseSelectedItem once no holder is found at selectedPosition.
     */
    public boolean comboRunning = false;
    /**
     * Position of the item running a combo, or -1 when none is. Only dimOtherItems sets it;
     * onItemClick and resetItemState read it.
     */
    public int activePosition = -1;
    public RoomGiftViewModel dialog;
    public Room room;
    public GiftInfo gift;
    /**
     * When true, sendGift shows startBoard, and completeSelection hides it again if the first item
     * is fully visible.
     */
    public boolean startBoardEnabled = true;
    public View startBoard;
    public View endBoard;

    public LiveGiftGroupViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63608).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout, so the lookups below find the list
        // and both boards.
        LayoutInflater.from(getContext()).inflate(R.layout.garvinia_top_gift_group_view, this);
        giftGroupList = (RecyclerView) findViewById(R.id.gift_group_list);
        startBoard = findViewById(R.id.start_board);
        endBoard = findViewById(R.id.end_board);
        adapter = new GiftGroupAdapter();
        // The custom manager lets dimOtherItems switch user scrolling off while a combo runs.
        GiftGroupLayoutManager layoutManager = new GiftGroupLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        giftGroupList.setLayoutManager(layoutManager);
        giftGroupList.setAdapter(adapter);
        giftGroupList.addOnScrollListener(new GroupScrollListener(this));

    }

    /**
     * Must be called before a tap can send anything. onItemClick stops after logging while dialog
     * is null, and room is passed to that click report.
     */
    public void bind(RoomGiftViewModel dialog, Room room) {
        this.dialog = dialog;
        this.room = room;
    }

    /**
     * Fills the group counts for the selected item: the gift's own groups with the optimize
     * setting, else the gift list's groups. Returns true when there are groups to show.
     */
    public boolean bindData(ItemBase item) {
        giftContext = item;
        // A null item or one whose data is not a GiftInfo leaves gift null, so both lists stay
        // empty and the method returns false.
        gift = item != null && item.data instanceof GiftInfo ? (GiftInfo) item.data : null;
        // Both lists are cleared on every call, so a gift without groups shows nothing rather than
        // the previous gift's groups.
        optimizedGiftList.clear();
        giftList.clear();
        if (gift != null && gift.hasGroupInfo()) {
            // getItemCount, getItemViewType and onBindViewHolder read this setting again, so they
            // all index the list filled here.
            if (LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue().booleanValue()) {
                optimizedGiftList.addAll(gift.groupInfo);
                // Sorts ascending by group count; for example, counts 99, 1, 10 become 1, 10, 99.
                Collections.sort(optimizedGiftList, LiveGiftGroupViewNew::compareGifts);
            } else {
                giftList.addAll(GiftManager.inst().getGiftGroupInfos());
                // Relies on GiftGroup's natural ordering.
                Collections.sort(giftList);
            }
        }
        adapter.notifyDataSetChanged();
        return adapter.getItemCount() > 0;
    }

    public final void disposePulseTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63617).isSupported) {
            return;
        }
        // Only a live subscription is disposed. A null or already disposed one is left alone, so
        // repeated calls do nothing more.
        Disposable disposable = countdownDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    public void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63615).isSupported) {
            return;
        }
        // Looks up the holder at activePosition. When none is active (-1) or that item has no
        // attached view, the lookup gives null and nothing is completed.
        GroupViewHolder holder = (GroupViewHolder) giftGroupList.findViewHolderForAdapterPosition(activePosition);
        if (holder != null) {
            holder.completeSelection();
        }
    }

    // sets the alpha of every item except the given one; 0.4 marks a selection and locks scrolling
    public final void dimOtherItems(int position, float alpha) {
        if (PatchProxy.proxy(new Object[]{position, alpha}, this, changeQuickRedirect, false, 63606).isSupported) {
            return;
        }
        // Scroll lock and activePosition are updated only when the list uses
        // GiftGroupLayoutManager, which the constructor installs.
        if (giftGroupList.getLayoutManager() instanceof GiftGroupLayoutManager) {
            GiftGroupLayoutManager layoutManager = (GiftGroupLayoutManager) giftGroupList.getLayoutManager();
            // Any alpha other than exactly 0.4 releases the selection; restoreItemsAround passes
            // 1.0.
            if (alpha == 0.4f) {
                activePosition = position;
                layoutManager.setScrollEnabled(false);
            } else {
                activePosition = -1;
                layoutManager.setScrollEnabled(true);
            }
        }
        // Only attached holders are reached, because findViewHolderForAdapterPosition returns null
        // for positions without a bound view. Holders bound later take the dimmed alpha from
        // resetItemState.
        int count = LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue().booleanValue()
                ? optimizedGiftList.size() : giftList.size();
        for (int i = 0; i < count; i++) {
            GroupViewHolder holder = (GroupViewHolder) giftGroupList.findViewHolderForAdapterPosition(i);
            if (holder != null && i != position) {
                holder.setItemAlpha(alpha);
            }
        }
    }

    public void restoreItemsAround(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 63612).isSupported) {
            return;
        }
        // Releases first, so activePosition is -1 and scrolling is enabled again before the
        // neighbours slide back.
        dimOtherItems(position, 1.0f);
        int count = LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue().booleanValue()
                ? optimizedGiftList.size() : giftList.size();
        // Items left of position slide in from -5dp and items right of it from +5dp, undoing the
        // offset that slideHorizontally left. The item at position itself is not moved.
        for (int i = 0; i < count; i++) {
            GroupViewHolder holder = (GroupViewHolder) giftGroupList.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                if (i < position) {
                    holder.slideIn(true);
                }
                if (i > position) {
                    holder.slideIn(false);
                }
            }
        }
    }

    public void highlightItemsAround(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 63610).isSupported) {
            return;
        }
        // Locks first: records position as active, disables scrolling and dims every other visible
        // item to 0.4.
        dimOtherItems(position, 0.4f);
        int count = LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue().booleanValue()
                ? optimizedGiftList.size() : giftList.size();
        // Left neighbours shift left and right neighbours shift right, opening space around the
        // combo item.
        for (int i = 0; i < count; i++) {
            GroupViewHolder holder = (GroupViewHolder) giftGroupList.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                if (i < position) {
                    holder.slideHorizontally(true);
                }
                if (i > position) {
                    holder.slideHorizontally(false);
                }
            }
        }
    }

    public void pulseSelectedItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63607).isSupported) {
            return;
        }
        // When no holder is attached at selectedPosition, for example because it is off screen or
        // beyond the list, pulsing ends: comboRunning is cleared and the timer is disposed.
        GroupViewHolder holder = (GroupViewHolder) giftGroupList.findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null) {
            holder.playPulse();
        } else {
            comboRunning = false;
            disposePulseTimer();
        }
    }

    public void startPulseTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63609).isSupported) {
            return;
        }
        // Reset before the new subscription so pulsing starts again at the first item.
        selectedPosition = 0;
        // Drops the subscription held in countdownDisposable so that two timers do not run at
        // once.
        disposePulseTimer();
        // Ticks every 100 ms from time 0, delivered on the main thread. The 100 ms period equals
        // the pulse duration in playPulse.
        IntervalTimer.interval(0L, 100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupObserver(this));
    }

    /**
     * Holds one group item and runs its pulse, slide and combo states. The view-type constants
     * sort items into first, middle and last, which onCreateViewHolder uses for sizing.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public static final int HEAD_ITEM = 0;
        public static final int MID_ITEM = 1;
        public static final int TAIL_ITEM = 2;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The same view as itemView; the animations and the placeholder alpha act on it.
         */
        public View itemRoot;
        public View background;
        public TextView countText;
        public TextView titleText;
        public AnimatorSet animatorSet;
        /**
         * Whether the bound group has a title. resetItemState and sendGift check it, so an item
         * without a title never shows the title view.
         */
        public boolean titleVisible;
        public LiveGiftGroupComboViewNew comboView;
        /**
         * Adapter position from the last bind, used for selection checks, neighbour animation and
         * first-item resizing.
         */
        public int position = 0;

        public GroupViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            background = itemView.findViewById(R.id.gift_group_bg);
            countText = (TextView) itemView.findViewById(R.id.gift_group_count);
            titleText = (TextView) itemView.findViewById(R.id.gift_group_title);
            comboView = (LiveGiftGroupComboViewNew) itemView.findViewById(R.id.gift_group_combo_view);
        }

        public void bind(int groupCount, String groupText, int position) {
            if (PatchProxy.proxy(new Object[]{groupCount, groupText, position}, this, changeQuickRedirect, false, 63597).isSupported) {
                return;
            }
            this.position = position;
            // Clears combo visuals that a recycled holder may still show before the new data is
            // applied.
            resetItemState();
            countText.setText(getContext().getString(R.string.garvinia_live_gift_prop_num, groupCount));
            titleVisible = !TextUtils.isEmpty(groupText);
            if (titleVisible) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(String.valueOf(groupText));
            } else {
                titleText.setVisibility(View.GONE);
            }
            // With no title, top and bottom both attach to the parent (0), which centres the
            // count. With a title, bottomToBottom is -1, the ConstraintLayout unset value, which
            // leaves the count pinned to the top.
            if (countText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams countTextParams = (ConstraintLayout.LayoutParams) countText.getLayoutParams();
                countTextParams.topToTop = 0;
                countTextParams.bottomToBottom = titleVisible ? -1 : 0;
                countText.setLayoutParams(countTextParams);
            }
            // The listener passes the group count, not the adapter position, as onItemClick's
            // first argument.
            itemView.setOnClickListener(v -> {
                onItemClick(groupCount, v);
            });
            // the first five items start out transparent
            if (position < 5) {
                // Stays at alpha 0 until playPulse sets it to 1; later positions keep the alpha
                // that resetItemState gave them.
                setPlaceholderAlpha(View.GONE);
            }

            // binding the first item restarts the pulse timer
            if (position == 0) {
                // Any rebind of position 0, such as after notifyDataSetChanged in bindData,
                // restarts pulsing from the first item.
                startPulseTimer();
            }
        }

        /**
         * Here position is the group count from the listener, while this.position is the adapter
         * position.
         */
        public void onItemClick(int position, View view) {
            if (PatchProxy.proxy(new Object[]{position, view}, this, changeQuickRedirect, false, 63589).isSupported) {
                return;
            }
            // While another item runs a combo, a tap only ends that combo and sends nothing.
            // Tapping the active item itself sends again.
            if (activePosition != -1 && activePosition != this.position) {
                clearSelection();
                return;
            }
            GiftReporter.logGroupCountClick(room, giftContext, position);
            // Nothing is sent unless the dialog is bound and reports the legacy gift path as
            // enabled; the click is logged either way.
            if (dialog != null && dialog.isLegacyGiftEnabled()) {
                // Prop items send at once, without the cost prompt.
                if (giftContext instanceof PropItem) {
                    sendGift(position);
                } else if (gift != null) {
                    // The prompt shows the total cost followed by the configured diamond suffix;
                    // for example, diamondCount 5 with a group of 10 gives 50.
                    String confirmMsg = getContext().getString(R.string.garvinia_live_group_gift_confirm_message, gift.diamondCount * position,
                            GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_DIAMOND, DiamondCost.getDefault()).getDiamondSuffix()
                    );
                    confirmAndSend(
                            confirmMsg,
                            position);
                }
            }
        }

        /**
         * Ends a combo. It runs as the combo animation's end callback and through clearSelection
         * when another item is tapped.
         */
        public void completeSelection() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63587).isSupported) {
                return;
            }
            comboView.resetAnimation();
            // Runs before restoreItemsAround clears activePosition. At that moment activePosition
            // equals this position, so resetItemState keeps full alpha here.
            resetItemState();
            restoreItemsAround(position);

            // notify that the combo has finished
            GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.ComboFinishEvent(giftContext));

            // The start board stays hidden only when the first item is fully visible.
            if (startBoardEnabled && giftGroupList.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) giftGroupList.getLayoutManager();
                int firstVisiblePosition = manager.findFirstCompletelyVisibleItemPosition();
                startBoard.setVisibility(firstVisiblePosition == 0 ? GONE : VISIBLE);
            }

            // restore the first item's width
            if (position == 0) {
                // 86dp is the first-item width from onCreateViewHolder, undoing the 94dp that
                // sendGift set.
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = (int) UIUtils.dip2Px(getContext(), 86);
                itemView.setLayoutParams(layoutParams);
            }

        }

        public void resetItemState() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63600).isSupported) {
                return;
            }
            background.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);

            setItemAlpha(1f);
            // A holder rebound while another item is active gets the dimmed alpha that
            // dimOtherItems could not reach.
            if (activePosition != -1 && activePosition != position) {
                setItemAlpha(0.4f);
            }
            if (titleVisible) {
                titleText.setVisibility(View.VISIBLE);
            }
            // Hiding the combo view means the next sendGift sees GONE and highlights the
            // neighbours again.
            comboView.setVisibility(View.GONE);
        }

        public final void sendGift(int sendingGroupCount) {
            if (PatchProxy.proxy(new Object[]{sendingGroupCount}, this, changeQuickRedirect, false, 63591).isSupported) {
                return;
            }

            // The event carries the group count; its last argument is passed as 0.
            GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.SendGroupGiftEvent(
                    giftContext,
                    sendingGroupCount,
                    0
            ));
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
            // Uses the holder's adapter position, since the parameter holds the group count.
            giftGroupList.scrollToPosition(position);
            background.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
            if (titleVisible) {
                titleText.setVisibility(View.GONE);
            }

            // Only the first send of a combo shows the combo view and moves the neighbours. Later
            // taps on the same item while it is visible post another send and call
            // startComboAnimationOf again.
            if (comboView.getVisibility() == View.GONE) {
                comboView.setVisibility(View.VISIBLE);
                highlightItemsAround(this.position);
            }
            if (startBoardEnabled) {
                startBoard.setVisibility(View.VISIBLE);
            }
            //resize
            if (position == 0) {
                // The first item widens from 86dp to the 94dp middle width while the combo view
                // shows.
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = (int) UIUtils.dip2Px(getContext(), 94);
                itemView.setLayoutParams(layoutParams);
            }

            // play the combo animation, then restore the item
            LiveGiftGroupComboViewNew.startComboAnimationOf(comboView, this::completeSelection);
        }

        public void playPulse() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63602).isSupported) {
                return;
            }
            // A new pulse replaces any running animation on this holder.
            cancelAnimator();
            // Makes items hidden at bind fully opaque on their first pulse.
            setPlaceholderAlpha(View.VISIBLE);
            animatorSet = new AnimatorSet();
            // Scales the item to 110% and back within the 100 ms set below.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(itemRoot, "scaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(itemRoot, "scaleY", 1.0f, 1.1f, 1.0f);
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.setDuration(100);
            // Control points 0.42, 0, 0.58, 1 give the standard ease-in-out curve.
            LiveUtils.setBezierInterpolator(0.42f, 0f, 0.58f, 1f, animatorSet);
            animatorSet.addListener(new GroupAnimatorListener(this));
            animatorSet.start();
        }

        /**
         * Shifts the item 10dp toward the given side, then eases back to 5dp. It leaves a 5dp
         * offset that slideIn later removes.
         */
        public void slideHorizontally(boolean left) {
            if (PatchProxy.proxy(new Object[]{left ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 63594).isSupported) {
                return;
            }
            cancelAnimator();
            animatorSet = new AnimatorSet();
            if (left) {
                ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(itemRoot, "translationX", 0, dpToPx(-10));
                ObjectAnimator backAnimator = ObjectAnimator.ofFloat(itemRoot, "translationX", dpToPx(-10), dpToPx(-5));
                // AnimatorSet.setDuration applies to each child, so the two steps take 150 ms
                // each, 300 ms in all.
                animatorSet.playSequentially(moveAnimator, backAnimator);
            } else {
                ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(itemRoot, "translationX", 0, dpToPx(10));
                ObjectAnimator backAnimator = ObjectAnimator.ofFloat(itemRoot, "translationX", dpToPx(10), dpToPx(5));
                animatorSet.playSequentially(moveAnimator, backAnimator);
            }
            animatorSet.setDuration(150);
            LiveUtils.setBezierInterpolator(0.42f, 0f, 0.58f, 1f, animatorSet);
            animatorSet.start();
        }

        /**
         * Animates from the 5dp offset that slideHorizontally leaves back to 0. It starts at ±5dp
         * even if the item was not offset.
         */
        public void slideIn(boolean left) {
            if (PatchProxy.proxy(new Object[]{left ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 63599).isSupported) {
                return;
            }
            cancelAnimator();
            animatorSet = new AnimatorSet();
            if (left) {
                ObjectAnimator backAnimator = ObjectAnimator.ofFloat(itemRoot, "translationX", dpToPx(-5), 0);
                animatorSet.playSequentially(backAnimator);
            } else {
                ObjectAnimator backAnimator = ObjectAnimator.ofFloat(itemRoot, "translationX", dpToPx(5), 0);
                animatorSet.playSequentially(backAnimator);
            }
            animatorSet.setDuration(150);
            LiveUtils.setBezierInterpolator(0.42f, 0f, 0.58f, 1f, animatorSet);
            animatorSet.start();
        }

        public void setItemAlpha(float alpha) {
            if (PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 63585).isSupported) {
                return;
            }
            itemView.setAlpha(alpha);
        }

        /**
         * Turns a visibility constant into alpha only: GONE gives 0 and any other value gives 1.
         * The view keeps its place in the layout.
         */
        public void setPlaceholderAlpha(int visibility) {
            if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 63592).isSupported) {
                return;
            }
            if (visibility == GONE) {
                itemRoot.setAlpha(0);
            } else {
                itemRoot.setAlpha(1);
            }
        }

        public void confirmAndSend(String msg, int sendingGroupCount) {
            if (PatchProxy.proxy(new Object[]{msg, sendingGroupCount}, this, changeQuickRedirect, false, 63581).isSupported) {
                return;
            }
            // Once the user has confirmed a send, the prompt is skipped on later sends.
            if (!shouldConfirmFastGift()) {
                sendGift(sendingGroupCount);
                return;
            }

            GiftSubtitleView subtitle = new GiftSubtitleView(getContext());
            subtitle.setTitle(msg);
            // Acquired here and released by the dismiss listener below, so each shown dialog holds
            // the tracker once.
            LoadingTracker.getInstance().acquire();
            CommonDialog.Builder builder = new CommonDialog.Builder(getContext(), 4);
            CommonDialog.DialogParams params = builder.params;
            params.type = 6;
            params.customContentView = subtitle;
            // Released once on dismiss, whether a button, back or an outside tap closes the dialog.
            builder.setOnDismissListener(dialog -> LoadingTracker.getInstance().release());
            // Confirming stores the hide-confirm setting before sending, so the prompt does not
            // appear again.
            builder.setButton(0, R.string.garvinia_live_fast_gift_send, (dialog, which) -> {
                        disableFastGiftConfirm();
                        dialog.dismiss();
                        sendGift(sendingGroupCount);
                    }).setButton(1, R.string.garvinia_live_fast_gift_cancel, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int i) {
                    if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(i)}, this, changeQuickRedirect, false, 63580).isSupported) {
                        return;
                    }
                    // Cancel only closes the dialog; nothing is sent, and the dismiss listener
                    // still releases the tracker.
                    dialog.dismiss();
                }
            }).show();

        }

        /**
         * Returns true until disableFastGiftConfirm sets the hide setting.
         */
        private boolean shouldConfirmFastGift() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63603);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return !LiveSettingKeys2.GROUP_GIFT_HIDE_CONFIRM_GIFT.getValue().booleanValue();
        }

        public final void disableFastGiftConfirm() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63582).isSupported) {
                return;
            }
            LiveSettingKeys2.GROUP_GIFT_HIDE_CONFIRM_GIFT.setValue(Boolean.TRUE);
        }

        /**
         * Only a running set is cancelled; callers then replace animatorSet with a new one.
         */
        public final void cancelAnimator() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63588).isSupported) {
                return;
            }
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }

        public int dpToPx(int dp) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dp}, this, changeQuickRedirect, false, 63598);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // The float from UIUtils.dip2Px is truncated by the int cast.
            return (int) UIUtils.dip2Px(getContext(), dp);
        }
    }

    /**
     * Binds whichever of the two lists the optimize setting selects and sizes each item by its
     * place in the row.
     */
    public class GiftGroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @NonNull
        @Override
        public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 63575);
            if (result.isSupported) {
                return (GroupViewHolder) result.result;
            }
            // Inflated without a parent, so the root has no layout params until a branch below
            // sets them.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_base_gift_group_view_holder_new, null);
            GroupViewHolder holder = new GroupViewHolder(view);
            // Row sizes: first item 86dp wide, middle 94dp, last 106dp, all 54dp tall. The 16dp
            // margin goes on the last item's end.
            int lastItemWidth = (int) UIUtils.dip2Px(getContext(), 106);
            int middleItemWidth = (int) UIUtils.dip2Px(getContext(), 94);
            int firstItemWidth = (int) UIUtils.dip2Px(getContext(), 86);
            int itemHeight = (int) UIUtils.dip2Px(getContext(), 54);
            int edgeMargin = (int) UIUtils.dip2Px(getContext(), 16);
            // Type 1 is MID_ITEM; middle items keep the background margins from the layout.
            if (viewType == 1) {
                ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(middleItemWidth, itemHeight);
                holder.itemView.setLayoutParams(itemLayoutParams);
            } else {
                if (viewType == GroupViewHolder.HEAD_ITEM) {
                    ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(firstItemWidth, itemHeight);
                    holder.itemView.setLayoutParams(itemLayoutParams);
                } else if (viewType == GroupViewHolder.TAIL_ITEM) {
                    ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(lastItemWidth, itemHeight);
                    holder.itemView.setLayoutParams(itemLayoutParams);
                }
                View bg = view.findViewById(R.id.gift_group_bg);
                if (bg.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) bg.getLayoutParams();
                    if (viewType == GroupViewHolder.HEAD_ITEM) {
                        // The first item's background starts flush with its left edge.
                        bgLayoutParams.leftMargin = 0;
                    } else if (viewType == GroupViewHolder.TAIL_ITEM) {
                        bgLayoutParams.rightMargin = edgeMargin;
                        bgLayoutParams.setMarginEnd(edgeMargin);
                    }
                    bg.setLayoutParams(bgLayoutParams);
                }
            }
            // RecyclerView rejects a created view that already has a parent, so that case is
            // logged and reported here. Otherwise only a log line is written.
            try {
                if (holder.itemView.getParent() != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("onCreateViewHolder getParent() != null crash hook,");
                    sb.append(" holder " + holder.getClass().getName());
                    sb.append(" parent " + parent.getClass().getName());
                    sb.append(" viewType " + viewType);
                    Logger.w("findViewHolderCrash", sb.toString());
                    ErrorReporter.report(sb.toString());
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return holder;
        }

        /*
            If getItemViewType() returns 0, it means the position is the first item.
            If getItemViewType() returns 2, it means the position is the last item.
            Otherwise, position is a middle item. so return 1.
         */
        @Override
        public int getItemViewType(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 63576);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A one-item list returns HEAD_ITEM, because position 0 is tested before the last
            // position.
            if (LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue().booleanValue()) {
                //handle right and left edge cases for buttons in the group
                if (optimizedGiftList.isEmpty()) {
                    return GroupViewHolder.MID_ITEM;
                } else if (position == 0) {
                    return GroupViewHolder.HEAD_ITEM;
                } else if (position == optimizedGiftList.size() - 1) {
                    return GroupViewHolder.TAIL_ITEM;
                } else {
                    return GroupViewHolder.MID_ITEM;
                }
            } else {
                if (giftList == null) {
                    return GroupViewHolder.MID_ITEM;
                } else if (position == 0) {
                    return GroupViewHolder.HEAD_ITEM;
                } else if (position == giftList.size() - 1) {
                    return GroupViewHolder.TAIL_ITEM;
                } else {
                    return GroupViewHolder.MID_ITEM;
                }
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63577);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Reads the same setting that bindData used, so the count is the size of the list it
            // filled, or 0 when the gift has no groups.
            if (LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue().booleanValue()) {
                return optimizedGiftList.size();
            } else {
                return giftList != null ? giftList.size() : 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 63578).isSupported) {
                return;
            }
            if (LiveSettingKeys.LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED.getValue().booleanValue()) {
                // Null entries are skipped, leaving the holder with whatever it showed before.
                GiftGroupInfo giftGroupInfo = optimizedGiftList.get(position);
                if (giftGroupInfo != null) {
                    holder.bind(giftGroupInfo.getGroupCount(), giftGroupInfo.getGroupText(), position);
                }
            } else if (giftList != null) {
                GiftGroup giftGroup = giftList.get(position);
                if (giftGroup != null) {
                    holder.bind(giftGroup.groupCount, giftGroup.groupText, position);
                }
            }
        }
    }

    /**
     * Sorts ascending by count; for example, 10 against 1 gives 9, so 1 sorts first.
     */
    public static int compareGifts(GiftGroupInfo o1, GiftGroupInfo o2) {
        return o1.getGroupCount() - o2.getGroupCount();
    }

    /**
     * A linear manager whose horizontal user scrolling can be switched off while a combo runs.
     */
    public class GiftGroupLayoutManager extends LinearLayoutManager {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean scrollable = true;

        public GiftGroupLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public void setScrollEnabled(boolean enable) {
            if (PatchProxy.proxy(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 63574).isSupported) {
                return;
            }
            Log.d("gift_group", "set_enabled " + enable);
            this.scrollable = enable;
        }

        @Override
        public boolean canScrollHorizontally() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63573);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Scrolling needs both the flag and the base class's horizontal orientation check.
            return scrollable && super.canScrollHorizontally();
        }
    }
}
