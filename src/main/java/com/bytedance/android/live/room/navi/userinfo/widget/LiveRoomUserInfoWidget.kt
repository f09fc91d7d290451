package com.bytedance.android.live.room.navi.userinfo.widget

import android.view.View
import android.widget.TextView
import app.common.util.NumberFormatter
import app.live.notice.popup.RoomCertificationAnimationController
import app.navi.userinfo.listener.FollowCountConsumer
import app.user.model.UserService2
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The room's user info widget when the refactor setting (live_room_user_info_refactor) is off, as
 * NavigationService.getUserInfoWidget hands it to the top-row navigators: the anchor's nickname and
 * fans count, read from the room of the data center each time the widget is bound. A viewer's
 * follow or unfollow of the anchor moves the count (FollowCountConsumer), as MicRoomAnchorInfoWidget
 * follows the same stream.
 */
class LiveRoomUserInfoWidget : LiveRecyclableWidget() {

    @JvmField
    var userInfoContainer: View? = null

    @JvmField
    var nameView: TextView? = null

    @JvmField
    var fansCountView: TextView? = null

    @JvmField
    var fansCount: Long = 0L

    @JvmField
    val compositeDisposable = CompositeDisposable()

    /**
     * Plays the anchor's certification badge (CyvaLiaRevealTask listens to it to hide the fans
     * club container meanwhile); it starts nothing until an owner and views are bound to it.
     */
    @JvmField
    val certificationAnimationController = RoomCertificationAnimationController()

    override fun getLayoutId(): Int = R.layout.r49_liveroom_user_info_widget

    override fun onInit(args: Array<out Any>) {
        userInfoContainer = findViewById(R.id.user_info_content)
        nameView = findViewById(R.id.user_info_name)
        fansCountView = findViewById(R.id.user_info_fans_count)
    }

    override fun onBind(args: Array<out Any>) {
        val room: Room? = dataCenter?.get<Room>("data_room", null)
        val owner = room?.getOwner()
        nameView?.text = owner?.getNickName() ?: ""
        fansCount = owner?.getFollowInfo()?.getFollowerCount() ?: 0L
        fansCountView?.text = context.getString(R.string.live_room_fans_label, NumberFormatter.formatCount(fansCount))
        val userCenter: UserService2? = dataCenter?.get<UserService2>("data_user_center", null)
        if (owner != null && userCenter != null && dataCenter?.get("data_is_anchor", false) != true) {
            compositeDisposable.add(
                userCenter.observeUserRooms(owner.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FollowCountConsumer(this), { it.printStackTrace() })
            )
        }
    }

    override fun onReleaseData() {
        compositeDisposable.clear()
        nameView?.text = ""
        fansCountView?.text = ""
        fansCount = 0L
    }
}
