/*
 * Handles clicks on the sale-rank product entrance. Each click logs an event and then needs a
 * logged-in user. Without one, when the context is a FragmentActivity, it starts a login prompt
 * tied to that activity's lifecycle and stops. Otherwise it opens the product-list fragment when
 * the commerce toolbar button is visible, or shows a toast saying shopping has stopped. It then
 * asks the data center to dismiss the dialog.
 */
package app.sale.rank.entrance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.liverankimpl.R;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.playback.progress.LivePageView;
import app.common.util.LocalTestUtils;
import app.common.util.ResUtil;
import app.common.util.ToastUtils;
import app.common.util.rx.AutoDisposeHelper;
import app.core.ServiceLocator;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.user.model.BaseSubscriber;
import app.user.model.GiftViewModelManager;
import app.live.datacenter.util.ChildWidgetHost;
import app.live.datacenter.util.FragmentGuideCallback;
import app.live.broadcast.toolbar.ToolbarManager2;
import live.util2.LiveUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleRankEntranceListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public DataCenter dataCenter;

    /**
     * Default entry name, kept when the constructor gets a null or empty value. It is sent as
     * entry_name when the product list is created.
     */
    public String entryName = "sale_rank_bottom_entrance";

    public SaleRankEntranceListener(
            Context context, DataCenter dataCenter, String entryNameParam) {
        this.context = context;
        this.dataCenter = dataCenter;
        if (!TextUtils.isEmpty(entryNameParam)) {
            entryName = entryNameParam;
        }
    }

    public void openProductList() {

        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 83650).isSupported) {
            return;
        }

        EventTracker.getInstance()
                .sendLog("livesdk_sale_rank_product_entrance_click", null, new EventParams(), Room.class);

        if (!ServiceLocator.getService(IUserService.class).user().isLogin()) {
            // When the context is not a FragmentActivity, the code throws only in local tests;
            // elsewhere it carries on into the product-list flow without logging in.
            if (!(this.context instanceof FragmentActivity)) {
                if (LocalTestUtils.isLocalTest()) {
                    throw new IllegalArgumentException(
                            "\"mContext\" cannot be transformed to FragmentActivity");
                }
            } else {
                GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
                builder.key = ResUtil.getString(R.string.garvinia_core_login_dialog_message);
                builder.tag = "live";
                builder.level = 0;
                // The login request is bound to the activity through AutoDisposeHelper, and the
                // early return skips the dismiss command at the end.
                ServiceLocator.getService(IUserService.class)
                        .user()
                        .loadCurrentUser(context, builder.build())
                        .as(AutoDisposeHelper.bind((FragmentActivity) this.context))
                        .subscribe(new BaseSubscriber<>());

                return;
            }
        }

        if (ToolbarManager2.getInstance().isVisible(ToolbarButton.COMMERCE)) {
            LivePageView livePageView =
                    ServiceLocator.getService(LivePageView.class);
            // Without a LivePageView service nothing opens, but the dismiss command is still sent.
            if (livePageView != null) {
                JSONObject params = new JSONObject();
                // If putting entry_name fails, the trace is printed and the fragment is still
                // created without it.
                try {
                    params.put("entry_name", entryName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Fragment fragment = livePageView.createFragment(context, params);
                FragmentGuideCallback callback = new FragmentGuideCallback(fragment);
                // Follow guides are held back behind the "EC_GOOD_LIST_DIALOG" guide barrier
                // for as long as the list fragment lives.
                ChildWidgetHost.INSTANCE.setFollowGuideBarrier(
                        "EC_GOOD_LIST_DIALOG", callback);
            }
        } else {
            ToastUtils.showToast(ResUtil.getString(R.string.garvinia_current_room_stop_shopping));
        }

        // Reached on every path except the login prompt and the local-test exception.
        LiveUtils.putEmptyObject(dataCenter, "cmd_dismiss_dialog_end");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 83651).isSupported) {
            return;
        }

        // Click handling goes straight to openProductList, so both entry points behave the same.
        openProductList();
    }
}
