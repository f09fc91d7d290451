/*
 * Shows the user's FanClubInfo items as a three-column grid of medals, lets one be picked, and on
 * save asks CyvaLiaPresenter to set the preferred entry. The pick flows from CyvaLiaMedalAdapter
 * through selectListener into selectedItem, and onClick compares it with the current cyvaLiaData
 * to decide what, if anything, to send. The presenter answers through onCyvaLiaFollowed or
 * onCyvaLiaFailed, and both do nothing once onDestroy has cleared attached. The window sits at the
 * bottom or on the right edge depending on isBottomStyle, and every dismiss asks the DataCenter to
 * show the user profile again.
 */
package app.live.interaction;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.CyvaLiaData;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.accessibility.widget.CommonDialogFragment;
import app.live.base.model.FanClubInfo;
import app.loading.ApiException;
import app.live.message.presenter.CyvaLiaPresenter;
import app.common.util.ErrorToaster;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;

import java.util.List;

public class CyvaLiaSettingDialog extends CommonDialogFragment
        implements CyvaLiaPresenter.CyvaLiaView, View.OnClickListener {

    public static final String logTag = CyvaLiaSettingDialog.class.getSimpleName();
    public List<FanClubInfo> items;
    public CyvaLiaData cyvaLiaData;
    public CyvaLiaMedalAdapter adapter;
    public RecyclerView iconView;
    public TextView saveButton;
    /**
     * Null until the adapter reports a pick; onClick treats null as no new selection.
     */
    public FanClubInfo selectedItem;
    public DataCenter dataCenter;
    public User user;
    public boolean isBottomStyle;
    /**
     * True from onCreate until onDestroy; the presenter callbacks and the posted resize check it
     * so nothing touches a destroyed fragment.
     */
    public boolean attached;
    public View rootView;

    public CyvaLiaPresenter presenter;
    /**
     * Handed to the adapter; keeps only the most recent pick.
     */
    public CyvaLiaMedalAdapter.CyvaLiaSelectListener selectListener =
            item -> selectedItem = item;

    public CyvaLiaSettingDialog() {
    }

    /**
     * Use this rather than the empty constructor, which sets nothing: it fills the fields that
     * onCreate and onViewCreated read, such as isBottomStyle for the style and items for the
     * adapter.
     */
    public static final CyvaLiaSettingDialog newInstance(User user, boolean isBottomStyle,
                                                          DataCenter dataCenter,
                                                          List<FanClubInfo> items,
                                                          CyvaLiaData cyvaLiaData) {
        CyvaLiaSettingDialog cyvaLiaSettingDialog = new CyvaLiaSettingDialog();
        cyvaLiaSettingDialog.user = user;
        cyvaLiaSettingDialog.isBottomStyle = isBottomStyle;
        cyvaLiaSettingDialog.items = items;
        cyvaLiaSettingDialog.cyvaLiaData = cyvaLiaData;
        cyvaLiaSettingDialog.dataCenter = dataCenter;
        return cyvaLiaSettingDialog;
    }

    @Override
    public void onCyvaLiaFollowed() {
        if (!attached) {
            return;
        }
        // Also called straight from onClick when there is nothing to change, so the user sees
        // success and the dialog closes without a request.
        ToastUtils.showResToast(R.string.garvinia_save_success);
        dismiss();
    }

    @Override
    public void onCyvaLiaFailed(Throwable error) {
        if (!attached) {
            return;
        }
        // An ApiException carries its own prompt for display; any other error goes to
        // ErrorToaster.
        if (error instanceof ApiException) {
            ToastUtils.showToast(((ApiException) error).getPrompt());
        }
        else {
            ErrorToaster.showError(getContext(), error);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Android requires window features to be requested before content is set, so this comes
        // before the super call.
        dialog.requestWindowFeature(1);
        dialog.setCanceledOnTouchOutside(true);
        super.onActivityCreated(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            if (!this.isBottomStyle) {
                window.setGravity(Gravity.END);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Both styles use a fully transparent window background; they differ only in
                // gravity and which dimension wraps its content.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_fans_club_setting) {
            // With no current data, any pick is sent as the anchor's id.
            if (cyvaLiaData == null && selectedItem != null) {
                this.presenter.setPreferCyvaLia2(String.valueOf(selectedItem.anchor.getId()));
            }
            else {
                if (cyvaLiaData != null && selectedItem == null) {
                    // Current data exists but nothing was picked, so an empty id is sent.
                    this.presenter.setPreferCyvaLia2("");
                }
                else {
                    // 当前已设置过选择粉丝团，设置新的选择粉丝团
                    if (cyvaLiaData != null && selectedItem != null && !TextUtils.isEmpty(cyvaLiaData.clubName) && !cyvaLiaData.clubName.equals(selectedItem.badge.title)) {
                        this.presenter.setPreferCyvaLia2(String.valueOf(selectedItem.anchor.getId()));
                    }
                    else {
                        // Reached when neither side is set, the current club name is empty, or it
                        // equals the picked badge title; for example clubName "A" with picked
                        // title "A" sends no request and only shows success and dismisses.
                        onCyvaLiaFollowed();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isBottomStyle must already be set here, since it chooses between the bottom and
        // right-side dialog styles.
        this.setStyle(1, this.isBottomStyle ? R.style.garvinia_CommonBottomDialogFast : R.style.garvinia_CommonRightDialog);
        this.attached = true;
        this.presenter = new CyvaLiaPresenter();
        // Paired with detachView in onDestroy.
        this.presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.garvinia_fragment_live_profile_setting, container, false);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.attached = false;
        this.presenter.detachView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dataCenter != null) {
            // Runs on every dismiss, including after a successful save, and is skipped when no
            // DataCenter was given.
            this.dataCenter.put("cmd_show_user_profile", new UserProfileEvent(this.user));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.saveButton = view.findViewById(R.id.save_fans_club_setting);
        this.saveButton.setOnClickListener(this);
        this.iconView = view.findViewById(R.id.fans_club_icon_view);
        // Three medals per row.
        this.iconView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        adapter = new CyvaLiaMedalAdapter(items, cyvaLiaData, selectListener);
        this.iconView.setAdapter(adapter);

        if (!isBottomStyle) {
            // Deferred until after layout so rootView has layout params; the attached check covers
            // a post that runs after the fragment is destroyed.
            rootView.post(
                    () -> {
                        if (!attached) {
                            return;
                        }
                        int selfWidth = ScreenUtils2.getSystemScreenHeight();
                        ViewGroup.LayoutParams params = rootView.getLayoutParams();
                        params.width = selfWidth;
                        rootView.setLayoutParams(params);
                        rootView.requestLayout();
                    }
            );
        }
    }
}
