/*
 * Binds roles into rows in one of three states read from CharacterDanmuStore and gives each state
 * its own click listener. The listeners write pendingUnlock, selectedRole and the store, then call
 * notifyDataSetChanged, so every row is bound again against those new values. The store decides
 * whether a row is locked, unlocked or reserved, and pendingUnlock decides whether the reserved
 * row shows as unlocked.
 */
package app.vs.danmaku.character

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.visibleOrGone
import app.episode.model.CommentRole
import com.bytedance.android.livesdk.chatroom.vs.R

class CharacterAdapter constructor(
    val recyclerView: RecyclerView,
    val store: CharacterDanmuStore?,
    val listener: Listener,
    val textColor: Int,
    val isCompact: Boolean
) : u.a.a.c<CommentRole, CharacterViewHolder>() {
  /**
   * Set true by a tap on a locked row and false by select or cancel; while true, the stored choice
   * is shown as unlocked and binding leaves selectedRole alone.
   */
  var pendingUnlock = false
  var selectedRole: CommentRole? = null

  // 供点击监听访问列表适配器
  val listAdapter: u.a.a.f
    get() = adapter

  interface Listener {
    fun onRoleClick(role: CommentRole?, status: Int)
    fun onRoleLock(role: CommentRole?)
    fun getUnlockBubbleText(): String?
  }

  override fun c(inflater: LayoutInflater, parent: ViewGroup): CharacterViewHolder {
    return CharacterViewHolder(inflater.inflate(R.layout.garvinia_vs_viewholder_danmaku_character, parent, false))
  }

  override fun a(holder: CharacterViewHolder, item: CommentRole) {
    holder.adjustRightMarker()
    ImageLoader.showModelHS(holder.mHeadView, item.mRoleCharactor)
    holder.mCharacterName.text = item.mRoleName
    holder.mCharacterName.setTextColor(textColor)
    // 动态解析选中状态
    var status = loadRoleStatus(item)
    // A reserved row reports a lock to the listener: with a pending unlock it reports the tapped
    // locked role and is drawn as unlocked, otherwise it reports its own role.
    if (status == STATUS_RESERVED) {
      if (pendingUnlock) {
        listener.onRoleLock(selectedRole)
        status = STATUS_UNLOCKED
      } else {
        listener.onRoleLock(item)
      }
    }
    bindRoleStatus(status, holder, item)
  }

  /**
   * The last row gets 17dp of right margin; other rows get 10dp when compact and 19dp otherwise.
   */
  fun CharacterViewHolder.adjustRightMarker() {
    if (this@CharacterAdapter.isCompact) {
      mRightMarginViewStub.layoutParams.width =
          ResUtil.dpToPxInt(
              if (this.position == adapter.itemCount - 1) {
                17
              } else {
                10
              }.toFloat()
          )
    } else {
      mRightMarginViewStub.layoutParams.width =
          ResUtil.dpToPxInt(
              if (this.position == adapter.itemCount - 1) {
                17
              } else {
                19
              }.toFloat()
          )
    }
    // 设置右侧间隙
    mRightMarginViewStub.visibleOrGone(true)
  }

  /**
   * Without a store every role is locked; otherwise an id missing from the unlocked set is locked,
   * the last chosen id is reserved, and any other unlocked id is unlocked.
   */
  fun loadRoleStatus(item: CommentRole): Int {
    return store?.run {
      val config = loadConfig()
      if (config.mUnlockCharacters.contains(item.mRoleId)) {
        if (config.lastSelectCharacter == item.mRoleId) {
          STATUS_RESERVED
        } else {
          STATUS_UNLOCKED
        }
      } else {
        STATUS_LOCKED
      }
    } ?: STATUS_LOCKED
  }

  fun bindRoleStatus(status: Int, holder: CharacterViewHolder, item: CommentRole) {
    // Bold is set first, so a status outside the three constants stays bold and keeps whatever
    // icon, alpha and listener the recycled row already had.
    holder.mCharacterName.paint.isFakeBoldText = true
    when (status) {
      STATUS_LOCKED -> {
        holder.mCharacterName.paint.isFakeBoldText = false
        holder.statusIcon.setImageResource(R.drawable.garvinia_vs_ic_color_lock)
        holder.itemView.alpha = 0.3f
        holder.itemView.setOnClickListener(LockClickListener(this, status, holder, item))
      }
      STATUS_RESERVED -> {
        holder.mCharacterName.paint.isFakeBoldText = true
        holder.statusIcon.setImageResource(R.drawable.garvinia_vs_role_select_white)
        holder.itemView.alpha = 1f
        holder.itemView.setOnClickListener(CancelClickListener(this, status))
      }
      STATUS_UNLOCKED -> {
        // 把选中状态记住
        if (!pendingUnlock) {
          selectedRole = item
        }
        holder.mCharacterName.paint.isFakeBoldText = false
        holder.statusIcon.setImageResource(0)
        holder.itemView.alpha = 1f
        holder.itemView.setOnClickListener(SelectClickListener(this, holder, status))
      }
    }
  }

  companion object {
    const val STATUS_LOCKED = 1
    const val STATUS_RESERVED = 2
    const val STATUS_UNLOCKED = 3
  }
}
