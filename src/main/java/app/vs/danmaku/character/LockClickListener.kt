/*
 * Handles a tap on a locked role. It always marks an unlock as pending. A logged-out user is sent
 * to log in instead. A logged-in user toggles that role as selectedRole and, if a role is selected
 * and the listener supplies text, sees a 1.5 s bubble above its avatar. After that, the listener
 * is told and the whole list is redrawn.
 */
package app.vs.danmaku.character

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.core.ServiceLocator
import app.episode.model.CommentRole
import app.lifecycle.textview.bubble.TextBubbleBuilder
import app.live.danmaku.gift.getScreenShortSide
import live.barrage.toColorInt
import app.settings.util.SettingItem2
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.user.IUserService
import live.util2.LiveUtils

class LockClickListener constructor(
    private val adapter: CharacterAdapter,
    private val status: Int,
    private val holder: CharacterViewHolder,
    private val role: CommentRole
) : View.OnClickListener {

  override fun onClick(v: View?) {
    adapter.pendingUnlock = true
    // 未登录先登录
    if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
      // These fields build the request passed to loadCurrentUser, and its return value is handed
      // to LiveUtils.subscribeEmpty.
      val builder = GiftViewModelManager.newBuilder()
      builder.key = SettingItem2.getFollowText()
      builder.value = SettingItem2.getFollowImageUrl()
      builder.label = "vs_color_danmu_panel"
      builder.tag = "live"
      builder.level = 1
      LiveUtils.subscribeEmpty(
          ServiceLocator.getService(IUserService::class.java).user()
              .loadCurrentUser(adapter.recyclerView.context, builder.build())
      )
    } else {
      // 点击后进行选中，选中原始记录
      adapter.selectedRole = if (role == adapter.selectedRole) null else role
      //选中后气泡显示
      adapter.selectedRole?.run {
        // 点击之后获取位置，显示气泡
        val text = adapter.listener.getUnlockBubbleText()
        if (null != text) {
          val headViewLocation = holder.mHeadView
          showUnlockBubble(text, headViewLocation)
        }
      }
      // Tapping the same locked role twice sends null here, which clears the selection.
      adapter.listener.onRoleClick(adapter.selectedRole, status)
      // 全局都刷新
      adapter.listAdapter.notifyDataSetChanged()
    }
  }

  private fun showUnlockBubble(text: String, headViewLocation: HSImageView) {
    // 需要识别机型宽度
    val xOffsetPx = getOffsetPx(headViewLocation)
    TextBubbleBuilder(adapter.recyclerView.context as FragmentActivity)
        .showArrow(true)
        .setText(text)
        // 持续时间1.5s
        .setDuration(1500)
        // 文字颜色
        .setTextColor("393B44".toColorInt())
        // 是否可取消
        .setCancelable(false)
        // 点触后消失
        .setDismissOnTouch(true)
        // 偏移量
        .setXOffset(-xOffsetPx.toFloat())
        .setArrowOffset(xOffsetPx)
        .build().show(headViewLocation, Gravity.TOP, true)
  }

  /**
   * Picks the bubble's shift from where the avatar's centre sits along the screen's short side.
   */
  private fun getOffsetPx(headViewLocation: HSImageView): Int {
    val shortSideScreenPx = getScreenShortSide()
    val location = intArrayOf(0, 0)
    headViewLocation.getLocationOnScreen(location)
    //分为小于2/9，大于7/9，和中间三块
    val headImageCenterX = location[0] + headViewLocation.width / 2
    val centerXDiffRight = shortSideScreenPx - headImageCenterX
    // With a 1080 px short side the cut-offs are 240 and 840: a centre at x 1000 leaves 80 and
    // gives -290, a centre at x 100 leaves 980 and gives 290, and anything between gives 0.
    val xOffsetPx: Int = if (centerXDiffRight < shortSideScreenPx * 2 / 9) {
      -290
    } else if (centerXDiffRight > shortSideScreenPx * 7 / 9) {
      290
    } else {
      0
    }
    return xOffsetPx
  }
}
