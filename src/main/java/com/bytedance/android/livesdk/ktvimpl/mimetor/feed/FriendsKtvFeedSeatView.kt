/*
 * Shows a fixed grid of seat slots as a RecyclerView, where each slot is an avatar with a one-line
 * nickname below it and every item view is built in code. The constructor reads the grid shape,
 * sizes and colour from XML attributes and derives the cell size. It then installs a
 * GridLayoutManager and a SeatAdapter, and calls refreshSeats once so the grid starts filled with
 * empty placeholders. Callers pass the current seat list and the owner's user id to refreshSeats,
 * which trims or pads the shared seats list to exactly maxSeats entries and rebinds everything.
 * SeatAdapter reads seats, refreshToken and the size fields at create and bind time, so later
 * changes only reach views created or bound afterwards.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.feed

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import kotlin.math.min
import app.error.ErrorReporter
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import live.ktv.seat.KtvSeatModel
import app.common.image.ImageLoader
import ktv.friend.feed.PortraitFeedView

/**
 * 语音房麦位详情展示控件
 *
 */
class FriendsKtvFeedSeatView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet, 0) {
    /**
     * Fallback sizes in pixels, converted from dp once when the class loads and shared by every
     * instance; any XML attribute that is present overrides its matching value in init.
     */
    companion object {
        val DEFAULT_ICON_SIZE = ScreenUtils2.dpToPx(60f).toInt()
        val DEFAULT_TEXT_SIZE = ScreenUtils2.dpToPx(13f).toInt()
        val DEFAULT_ICON_RES = R.drawable.garvinia_bg_friend_ktv_ffffff_alpha_8
        val DEFAULT_ICON_MARGIN_HORIZONTAL = ScreenUtils2.dpToPx(52f).toInt()
        val DEFAULT_ICON_MARGIN_TOP = ScreenUtils2.dpToPx(11f).toInt()
        val DEFAULT_ICON_MARGIN_BOTTOM = ScreenUtils2.dpToPx(37f).toInt()
        val DEFAULT_TEXT_MARGIN_TOP = ScreenUtils2.dpToPx(8f).toInt()
    }

    var maxRows: Int = 2 // 麦位最大行数
    var maxColumns: Int = 3 // 麦位最大列数
    /**
     * Overwritten in init with maxRows * maxColumns, so this default only matters until the
     * constructor finishes.
     */
    var maxSeats: Int = 6 // 麦位最大座位数量
    var seats = mutableListOf<KtvSeatModel>() // 座位数据
    /**
     * onBindViewHolder compares each seat's userId against this value to decide whether the seat
     * belongs to the owner.
     */
    var refreshToken: Long = 0 // 当前房主 UserId
    var iconSize: Int = DEFAULT_ICON_SIZE // 头像大小 px
    var textSize: Int = DEFAULT_TEXT_SIZE // 昵称字号 px
    var textColor: Int = Color.WHITE // 昵称颜色
    var defaultIconRes: Int = DEFAULT_ICON_RES // 默认头像资源文件
    var iconHorizontalMargin: Int = DEFAULT_ICON_MARGIN_HORIZONTAL // 头像水平挤压大小 px
    var iconMarginTop: Int = DEFAULT_ICON_MARGIN_TOP // 头像距离顶部距离 px
    var iconMarginBottom: Int = DEFAULT_ICON_MARGIN_BOTTOM // 头像距离底部距离 px
    var textMarginTop: Int = DEFAULT_TEXT_MARGIN_TOP // 昵称距离头像距离 px

    /**
     * Starts as iconSize plus iconHorizontalMargin; onMeasure may widen it so cells fill the
     * measured width.
     */
    var seatWidth: Int = 0
    /**
     * With the default dp values this is 60 + 11 + 37 = 108dp, so the icon and the nickname below
     * it fit inside the cell.
     */
    val seatHeight: Int
    /**
     * A single shared placeholder that pads seats; onBindViewHolder treats any seat whose
     * userPosition is -1 as empty.
     */
    val emptySeat = KtvSeatModel(0L, -1, null, "", "", -1, 0, null, null)

    init {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.FriendsKtvFeedSeatView
        )
        maxRows = typedArray.getInt(R.styleable.FriendsKtvFeedSeatView_max_rows, maxRows)
        maxColumns = typedArray.getInt(R.styleable.FriendsKtvFeedSeatView_max_columns, maxColumns)
        // Derived from the grid shape, so the seat count always equals the number of grid cells;
        // for example, 2 rows and 4 columns give 8 seats.
        maxSeats = maxColumns * maxRows
        iconSize = typedArray.getDimensionPixelSize(
            R.styleable.FriendsKtvFeedSeatView_icon_size,
            iconSize
        )
        textSize = typedArray.getDimensionPixelSize(
            R.styleable.FriendsKtvFeedSeatView_text_size,
            textSize
        )
        textColor = typedArray.getColor(R.styleable.FriendsKtvFeedSeatView_text_color, textColor)
        defaultIconRes =
            typedArray.getResourceId(R.styleable.FriendsKtvFeedSeatView_default_icon, defaultIconRes)
        iconHorizontalMargin = typedArray.getDimensionPixelOffset(
            R.styleable.FriendsKtvFeedSeatView_icon_horizontal_margin,
            iconHorizontalMargin
        )
        iconMarginTop = typedArray.getDimensionPixelOffset(
            R.styleable.FriendsKtvFeedSeatView_icon_margin_top,
            iconMarginTop
        )
        iconMarginBottom = typedArray.getDimensionPixelOffset(
            R.styleable.FriendsKtvFeedSeatView_icon_margin_bottom,
            iconMarginBottom
        )
        textMarginTop = typedArray.getDimensionPixelOffset(
            R.styleable.FriendsKtvFeedSeatView_text_margin_top,
            textMarginTop
        )
        // The TypedArray must be recycled after all reads; the cell sizes below use only the
        // already-copied fields.
        typedArray.recycle()
        seatWidth = iconSize + iconHorizontalMargin
        seatHeight = iconSize + iconMarginTop + iconMarginBottom


        setHasFixedSize(true)
        // The column count sets how many seats share one row; seats fill rows left to right.
        layoutManager = GridLayoutManager(context, maxColumns)
        adapter = SeatAdapter()

        // Runs with no list, so seats becomes maxSeats copies of emptySeat before the first
        // layout.
        refreshSeats()
    }

    // API，更新麦位数据
    fun refreshSeats(attachList: List<KtvSeatModel>? = null, userId: Long = 0L) {
        refreshToken = userId
        // This local shadows the field, so the checks below use this.maxSeats for the cap.
        val maxSeats = attachList?.size ?: 0
        seats.clear()
        if (maxSeats > 0) { // 有坐下麦位人数
            if (maxSeats > this.maxSeats) { // 确保不超过 maxRows * maxColumns
                seats.addAll(attachList!!.subList(0, this.maxSeats))
            } else {
                seats.addAll(attachList!!)
            }
        }
        // Padding guarantees the adapter always has exactly maxSeats entries, so every grid cell
        // renders.
        while (seats.size < this.maxSeats) {
            seats.add(emptySeat)
        }
        // A full rebind is needed because every position may have changed after the clear.
        adapter?.notifyDataSetChanged()
    }

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // Widens cells only when the view is wider than the grid needs. For example, a 3-column
        // grid of 112dp cells in a 360dp view becomes 120dp per cell. Holders created before this
        // keep their old width.
        if (width > seatWidth * maxColumns) {
            seatWidth = width / maxColumns
        }
    }

    inner class SeatAdapter : RecyclerView.Adapter<SeatAdapter.SeatViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
            // 代码构造
            val view = LinearLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    seatWidth, seatHeight
                )
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            PortraitFeedView(view.context).apply {
                layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                    topMargin = iconMarginTop
                }
                view.addView(this)
            }
            TextView(view.context).apply {
                id = R.id.user_name
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = textMarginTop
                }
                maxWidth = 89.dpToPxInt()
                // The pixel unit is used because textSize is already in px; the qualified this
                // picks the outer view's field rather than the TextView's own textSize.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@FriendsKtvFeedSeatView.textSize.toFloat())
                setTextColor(textColor)
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                view.addView(this)
            }
            val holder = SeatViewHolder(view)
            // A newly built itemView is not expected to have a parent. This only logs and reports
            // that case, and the catch keeps a failure here from stopping the holder from being
            // returned.
            try {
                if (holder.itemView.parent != null) {
                    val message = "onCreateViewHolder getParent() != null crash hook," +
                        " holder ${holder.javaClass.name} parent ${parent.javaClass.name} viewType $viewType"
                    Logger.w("findViewHolderCrash",message)
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash","itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return holder
        }

        override fun getItemCount(): Int {
            // Caps the count at maxSeats even if seats is changed directly without refreshSeats.
            return min(seats.size, maxSeats)
        }

        override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {
            val seat = seats[position]
            val ownerUserId = refreshToken
            // Each branch sets the tag and name visibility explicitly, because recycled holders
            // keep whatever state their previous seat left.
            if (seat.userPosition == -1) { // 没有人
                holder.avatarView.setImageDrawable(null)
                holder.avatarView.setBackgroundResource(defaultIconRes)
                holder.nameView.visibility = GONE
                holder.tagView.visibility = GONE
            } else {
                if (seat.userId == ownerUserId) { // 表示是房主
                    // The owner tag shows only when this seat is the owner and the live setting
                    // equals 1.
                    if (LiveSettingKeys.LIVE_FRIEND_ROOM_PREVIEW_TYPE.value == 1) {
                        holder.tagView.visibility = VISIBLE
                    } else {
                        holder.tagView.visibility = View.GONE
                    }
                } else {
                    holder.tagView.visibility = GONE
                }
                ImageLoader.showModelWithCorner(holder.avatarView, seat.avatarMedium, defaultIconRes)
                // 昵称
                holder.nameView.visibility = VISIBLE
                holder.nameView.text = seat.nickName

                if (seat.silenceStatus == 0) {
                    holder.nameView.setCompoundDrawables(null, null, null, null)
                } else {
                    ScreenUtils2.getDrawable2(R.drawable.garvinia_icon_video_silence).apply {
                        setBounds(0, 0, 17.dpToPxInt(), 15.dpToPxInt())
                        holder.nameView.setCompoundDrawables(this, null, null, null)
                        holder.nameView.compoundDrawablePadding = 2
                    }
                }
            }
        }

        /**
         * Looks the child views up once when the holder is created, so binding does not search the
         * view tree again.
         */
        inner class SeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val avatarView: HSImageView = itemView.findViewById(R.id.user_avatar)
            val tagView: TextView = itemView.findViewById(R.id.distribute_tag)
            val nameView: TextView = itemView.findViewById(R.id.user_name)
        }
    }
}
