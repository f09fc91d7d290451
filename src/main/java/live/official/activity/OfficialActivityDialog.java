/*
 * Shows a title-less, undimmed dialog hosting one child fragment: an activity feed in mode 1 or a
 * recommended-live list in mode 2, fixed by the static factory used. The factories set mode,
 * bottomStyle and, for mode 2, the DataCenter and optional message. The lifecycle callbacks then
 * read these fields to choose theme, window gravity and size, background and child. While the view
 * exists, event-bus subscriptions route clicks and close signals into handlers that open a room,
 * show a profile or dismiss. Each method first calls PatchProxy and, when it reports isSupported,
 * uses its result instead of its own body.
 */
package live.official.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.CommonDialogFragment;
import app.events.EventBus;
import app.live.events.MessageInfo;
import app.live.message.RecommendUserMessage;
import app.live.message.UserRoom;
import app.live.common2.RoomBundleFactory;
import app.live.linkmode.LiveRoomNavigator;
import app.live.seat.ActivityJumpRequest;
import app.live.listeners.ActionHandlerHub;
import app.ui.toast.ToastUtils;
import app.common.util.ScreenUtils2;
import app.common.activity.BaseFragment;
import app.recommend.ui.RecommendLayoutHelper;
import g.a.a.a.d3.a.ui.ActivityFeedFragment;
import g.a.a.a.d3.a.ui.RecommendLiveFragment;
import g.a.a.a.d3.a.model.ItemState;
import g.a.a.a.d3.a.model.RoomState;
import g.a.a.a.d3.a.model.VisibilityEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class OfficialActivityDialog extends CommonDialogFragment {
    /**
     * Passed to every PatchProxy.proxy call in this class, static ones included.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True from onCreateView until onDestroyView; every event handler checks it, so events that
     * arrive while no view exists are ignored.
     */
    public boolean viewReady;
    /**
     * 1 shows the activity feed and 2 the recommended-live list; it also selects the background
     * and window size. A plain constructor call leaves it at 1.
     */
    public int mode = 1;
    /**
     * True selects the bottom dialog theme and a bottom-anchored, full-width window; false gives
     * an end-anchored side panel. Each factory also passes it to setCancelableOutside.
     */
    public boolean bottomStyle;

    /**
     * Only the mode 2 factories set this, so it is null in mode 1 and every read checks for that.
     * It supplies data_abs_bottom_to_video_height and data_room.
     */
    public DataCenter dataCenter;

    /**
     * Holds the event-bus subscriptions made in onCreateView; onDestroyView clears them, so a
     * re-created view does not receive each event twice.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Only newInstanceWithInfo sets this; otherwise it stays null and is passed on as is to
     * RecommendLiveFragment and RecommendLayoutHelper.
     */
    public RecommendUserMessage recommendData;

    /**
     * Mode 1 instance with no DataCenter, so the bottom layout in onCreateDialog falls back to an
     * absBottomToVideoHeight of 0.
     */
    public static OfficialActivityDialog newSimpleInstance(boolean bottomStyle) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object[] handed to PatchProxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(bottomStyle ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 81970);
        if (proxy.isSupported) {
            return (OfficialActivityDialog) proxy.result;
        }
        OfficialActivityDialog fragment = new OfficialActivityDialog();
        fragment.bottomStyle = bottomStyle;
        fragment.mode = 1;
        fragment.setCancelableOutside(bottomStyle);
        return fragment;
    }

    /**
     * Mode 2 instance without recommendData, so RecommendLiveFragment receives null for it.
     */
    public static OfficialActivityDialog newInstanceWithList(boolean bottomStyle, List<UserRoom> mList, DataCenter dataCenter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(bottomStyle ? (byte) 1 : (byte) 0), mList, dataCenter}, null, changeQuickRedirect, true, 81969);
        if (proxy.isSupported) {
            return (OfficialActivityDialog) proxy.result;
        }
        OfficialActivityDialog fragment = new OfficialActivityDialog();
        fragment.bottomStyle = bottomStyle;
        fragment.mode = 2;
        fragment.dataCenter = dataCenter;
        fragment.setCancelableOutside(bottomStyle);
        return fragment;
    }

    /**
     * Mode 2 instance carrying the recommendation message, which also sizes the bottom window
     * through RecommendLayoutHelper.
     */
    public static OfficialActivityDialog newInstanceWithInfo(boolean bottomStyle, RecommendUserMessage data, DataCenter dataCenter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(bottomStyle ? (byte) 1 : (byte) 0), data, dataCenter}, null, changeQuickRedirect, true, 81974);
        if (proxy.isSupported) {
            return (OfficialActivityDialog) proxy.result;
        }
        OfficialActivityDialog fragment = new OfficialActivityDialog();
        fragment.recommendData = data;
        fragment.bottomStyle = bottomStyle;
        fragment.mode = 2;
        fragment.dataCenter = dataCenter;
        fragment.setCancelableOutside(bottomStyle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        // Both window settings come before the super call, which may attach the content view,
        // because requestWindowFeature must run before any content is set. Cancel on touch outside
        // is switched on here whatever bottomStyle was.
        if (!PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 81972).isSupported) {
            final Dialog dialog = getDialog();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setCanceledOnTouchOutside(true);
            super.onActivityCreated(arg0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 81960).isSupported) {
            super.onCreate(savedInstanceState);
            // setStyle's first argument, 1, is DialogFragment.STYLE_NO_TITLE. It has to be called
            // in onCreate, before onCreateDialog builds the dialog, to take effect.
            int style = bottomStyle ? R.style.garvinia_CommonBottomDialog : R.style.ttlivebase_garvinia_recommend_user_dialog_landscape;
            setStyle(1, style);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 81965);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = inflater.inflate(R.layout.garvinia_dialog_official_activity_layout, container, false);

        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 81959).isSupported) {
            // Mode 2 picks the bottom-style or the landscape background by bottomStyle, while mode
            // 1 always uses the activity top background.
            if (mode == 2) {
                view.setBackgroundResource(bottomStyle ? R.drawable.garvinia_bg_dialog_recommend_official_activity_top : R.drawable.garvinia_recommend_user_land_bg);
            } else {
                view.setBackgroundResource(R.drawable.garvinia_bg_dialog_official_activity_top);
            }
        }
        viewReady = true;

        // One subscription per event type, all sharing the dispatch lambda in subscribeEvent.
        // onDestroyView clears them, so each view lifetime holds a single set.
        subscribeEvent(RoomState.class);
        subscribeEvent(ItemState.class);
        subscribeEvent(VisibilityEvent.class);
        subscribeEvent(MessageInfo.class);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81976).isSupported) {
            // Clearing the disposables ends all the subscriptions; subscribeEvent adds new ones
            // the next time onCreateView runs.
            super.onDestroyView();
            viewReady = false;
            disposables.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 81963).isSupported) {
            super.onViewCreated(view, savedInstanceState);
            // Mode 1 builds the feed with no arguments; any other mode passes on the DataCenter,
            // recommendData and bottomStyle. replace keeps a single child in fr_container, and
            // commit runs after this method returns, not at once.
            BaseFragment fragment = mode == 1
                    ? new ActivityFeedFragment()
                    : RecommendLiveFragment.newInstance(dataCenter, recommendData, bottomStyle);
            FragmentManager manager = getChildFragmentManager();
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fr_container, fragment, null);
            transaction.commit();
        }
    }

    /**
     * 初始化Dialog后再设置样式
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 81971);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Dim is zeroed here on the attributes and again through setDimAmount below, so
                // the screen behind the dialog is not darkened.
                layoutParams.dimAmount = 0f;
                window.setAttributes(layoutParams);

                if (!PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 81977).isSupported) {
                    if (!bottomStyle) {
                        if (!PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 81967).isSupported) {
                            // Side panel anchored to the end edge. In mode 2 the width comes from
                            // the recommend dimen and the height is the screen height minus a top
                            // margin; for example, a 2340px screen with a 120px margin gives
                            // 2220px. Mode 1 wraps its width and fills the height.
                            if (mode == 2 && !bottomStyle) {
                                window.setGravity(Gravity.END);
                                window.setLayout(ScreenUtils2.getDimensionInt(R.dimen.garvinia_recommend_horizontal_user_height), UIUtils.getScreenHeight(getContext()) - ScreenUtils2.getDimensionInt(R.dimen.garvinia_recommend_user_margin_top));
                            } else {
                                window.setGravity(Gravity.END);
                                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        }
                    } else {
                        if (!PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 81968).isSupported) {
                            // Mode 1 has no DataCenter, so the value here is 0. Only the mode 2
                            // branch below uses it.
                            int absBottomToVideoHeight = dataCenter != null ? dataCenter.get("data_abs_bottom_to_video_height", 0) : 0;
                            Logger.d("OfficialActivityDialog", "absBottomToVideoHeight: " + absBottomToVideoHeight);

                            window.setGravity(Gravity.BOTTOM);
                            // Bottom sheet at full width. In mode 2 the height is computed from
                            // the message and absBottomToVideoHeight; in mode 1 it wraps the
                            // content.
                            if (mode == 2 && bottomStyle) {
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, RecommendLayoutHelper.recommendUserHeight(recommendData, absBottomToVideoHeight));
                            } else {
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        }
                    }
                    // ColorDrawable(0) is fully transparent, so only the inflated view's own
                    // background is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setDimAmount(0f);
                }
            }
        }
        return dialog;
    }

    private <T> void subscribeEvent(Class<T> eventType) {
        if (!PatchProxy.proxy(new Object[]{eventType}, this, changeQuickRedirect, false, 81962).isSupported) {
            // The lambda dispatches on the event's runtime type, so a single handler body serves
            // every subscribed type.
            disposables.add(
                    EventBus.getInstance()
                            .observeMain(eventType)
                            .subscribe(event -> {
                                if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 81961).isSupported) {
                                    if (event instanceof RoomState) {
                                        onRoomClick((RoomState) event);
                                    } else if (event instanceof ItemState) {
                                        onRecommendClick((ItemState) event);
                                    } else if (event instanceof VisibilityEvent) {
                                        onDialogCloseEvent((VisibilityEvent) event);
                                    } else if (event instanceof MessageInfo) {
                                        onDialogDismissEvent((MessageInfo) event);
                                    }
                                }
                            }));
        }
    }

    /**
     * 关闭Dialog
     */
    private void onDialogDismissEvent(MessageInfo event) {
        // Any non-null MessageInfo closes the dialog; its content is not read.
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 81973).isSupported) {
            if (viewReady && getContext() != null && event != null) {
                dismiss();
            }
        }
    }

    /**
     * 关闭
     */
    private void onDialogCloseEvent(VisibilityEvent event) {
        // Unlike MessageInfo, a VisibilityEvent closes the dialog only when its visible flag is
        // true.
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 81966).isSupported) {
            if (viewReady && getContext() != null && event != null && event.visible) {
                dismiss();
            }
        }
    }

    /**
     * 点击了推荐用户
     */
    private void onRecommendClick(ItemState event) {
        // item.type 1 enters a room and 2 opens a user profile; other values do nothing.
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 81975).isSupported) {
            if (viewReady && getContext() != null && event.item != null) {

                RecommendItemBean item = event.item;

                if (item.type == 1) {
                    Room room = event.item.room;
                    if (room != null) {
                        Bundle bundle = RoomBundleFactory.createBundle(room);
                        // index 1 is logged as live_cell and anything else as anchor_recommend.
                        // from_room_id here is the room the viewer is in, read from the
                        // DataCenter; onRoomClick uses the clicked room's id instead.
                        bundle.putString("enter_method", event.index == 1 ? "live_cell" : "anchor_recommend");
                        if (event.ids != null) {
                            bundle.putLongArray("live.intent.extra.ENTER_ROOM_IDS", event.ids);
                        }
                        if (room.getOwner() != null) {
                            bundle.putLong("anchor_id", room.getOwnerUserId());
                        }

                        if (dataCenter != null) {
                            Room mRoom = dataCenter.get("data_room", null);
                            if (mRoom != null) {
                                bundle.putLong("from_room_id", mRoom.getId());
                            }
                        }
                        bundle.putString("enter_from_merge", "live_detail");
                        bundle.putInt("orientation", room.getOrientation());
                        bundle.putInt("back_source", 5);
                        // The room is opened directly through LiveRoomNavigator and the jump
                        // request is also posted on the bus; onRoomClick only posts the request.
                        LiveRoomNavigator.openRoom(getActivity(), dataCenter, bundle);
                        ActivityJumpRequest jumpRequest = new ActivityJumpRequest(room.getId(), "live_detail", bundle);
                        jumpRequest.source = "sourceJumpToOtherOfficialActivityD2";
                        EventBus.getInstance().post(jumpRequest);
                        // dismissAllowingStateLoss tolerates the host state already being saved
                        // once the room screen starts. Any other failure is logged instead of
                        // propagating out of the subscriber.
                        try {
                            dismissAllowingStateLoss();
                        } catch (Throwable t) {
                            Logger.e(t.toString());
                        }
                    }
                } else if (item.type == 2) {
                    User user = event.item.user;
                    if (user != null) {
                        // Passes the user's sec uid and the recommend source parameters to
                        // showUserProfile with the mode string half.
                        HashMap<String, String> hashMap = new HashMap<>(1);
                        hashMap.put("sec_user_id", user.getSecUid());
                        hashMap.put("click_user_position", "anchor_recommend");
                        hashMap.put("source", "anchor_recommend");
                        hashMap.put("is_from_recommend_dialog", "1");
                        ActionHandlerHub.getInstance().actionHandler().showUserProfile(user.getId(), "half", hashMap);
                    }
                }
            }
        }
    }

    /**
     * 点击活动房间
     */
    private void onRoomClick(RoomState event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 81964).isSupported) {
            // Checks run in order: a room whose pull URL is invalid is ignored silently, then a
            // missing network shows a toast. Only after both pass is the dialog dismissed and the
            // jump posted.
            if (viewReady && getContext() != null && event.room != null) {
                    Room room = event.room;
                    if (!room.isPullUrlValid()) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastUtils.showToast(getContext(), R.string.garvinia_live_no_network);
                        return;
                    }
                    dismiss();
                    Bundle bundle = RoomBundleFactory.createBundle(room);
                    // OfficialLiveItemBinder posts position 1, so feed-card clicks are logged as
                    // live_cell and other positions as video_cell. from_room_id is the clicked
                    // room's own id.
                    bundle.putString("enter_method", event.position == 1 ? "live_cell" : "video_cell");
                    if (event.ids != null) {
                        bundle.putLongArray("live.intent.extra.ENTER_ROOM_IDS", event.ids);
                    }
                    if (room.getOwner() != null) {
                        bundle.putLong("anchor_id", room.getOwnerUserId());

                    }
                    bundle.putLong("from_room_id", room.getId());
                    bundle.putString("enter_from_merge", "official_room");
                    bundle.putInt("orientation", room.getOrientation());
                    ActivityJumpRequest jumpRequest = new ActivityJumpRequest(room.getId(), "official_room", bundle);
                    jumpRequest.source = "sourceJumpToOtherOfficialActivityD1";
                    EventBus.getInstance().post(jumpRequest);
            }
        }
    }
}
