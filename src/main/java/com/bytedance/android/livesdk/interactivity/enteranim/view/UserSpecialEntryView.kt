/*
 * Inflates the special-entry banner layout into this frame and keeps its background, scroll area,
 * content, text and honor badge as public fields for other code to fill and animate. The
 * EntryPresenter built from this view also serves as the Fresco controller listener, so image-load
 * callbacks reach the presenter. Each attach to a window resets scrollDuration from duration.
 */
package com.bytedance.android.livesdk.interactivity.enteranim.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.live.sdk.core.interaction.entry.view.EntryPresenter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.interactivity.R
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.meituan.robust.ChangeQuickRedirect

class UserSpecialEntryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var priority: Int = 0
    // 横幅背景
    @JvmField
    val background: SimpleDraweeView
    // 滚动区域
    @JvmField
    val scrollView: View
    // 横幅内容
    @JvmField
    val content: View
    // 文字
    @JvmField
    val text: TextView
    // 用户勋章图标
    @JvmField
    val honorBadge: HSImageView

    val entryPresenter: EntryPresenter

    @JvmField
    val controllerListener: ControllerListener<ImageInfo>

    @JvmField
    var duration: Int = 0

    @JvmField
    var scrollDuration: Long = 0L

    init {
        // Passing this as the root adds the inflated views to this frame, which the findViewById
        // calls below need.
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_user_special_entry_banner, this)
        background = findViewById(R.id.banner_background)
        scrollView = findViewById(R.id.banner_scroll_view)
        content = findViewById(R.id.banner_content)
        text = findViewById(R.id.banner_text)
        honorBadge = findViewById(R.id.banner_user_honor_badge)

        entryPresenter = EntryPresenter(this)
        // This is the same object as entryPresenter, and the assignment compiles only because
        // EntryPresenter implements ControllerListener<ImageInfo>.
        controllerListener = entryPresenter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Overwrites any earlier scrollDuration, so duration must be set before attaching; a
        // duration of 3000 gives 3000L.
        scrollDuration = duration.toLong()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
