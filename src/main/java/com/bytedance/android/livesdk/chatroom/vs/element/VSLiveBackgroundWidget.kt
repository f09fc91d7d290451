/*
 * Shows a room's loading backdrop: a full-screen background image plus a placeholder block holding
 * a shadow player view and a close button. onBind gives every placeholder child an id, sizes the
 * player view from the data center's render params and starts watching the session's current room
 * so each room's background image is loaded. Later render-param changes re-run the constraints,
 * and configuration changes toggle the placeholder and reload the stored room's background. In an
 * Activity in landscape, the placeholder is hidden and the background turns black. onBind must run
 * first, because placeHolderContainer is only assigned there.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.events.EventBus
import app.live.interaction.VideoViewParams
import app.live.vs.progress.VSUIConfig
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import live.room.enter.RoomSession
import live.util2.LiveUtils

class VSLiveBackgroundWidget(val session: RoomSession) : RoomRecyclableWidget(), Observer<KVData> {
    /**
     * Set only by the room observer. Null means no room has arrived yet, which the fallback at the
     * end of onBind and onConfigurationChanged both check.
     */
    var room: Room? = null
    /**
     * Any call to updateLayoutConstraints or onConfigurationChanged before onBind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var placeHolderContainer: ConstraintLayout

    override fun getLayoutId() = R.layout.garvinia_vs_live_background_widget_layout

    override fun onInit(objects: Array<out Any?>) {
    }

    override fun onBind(objects: Array<out Any?>) {
        val placeHolderContainer = contentView.findViewById<View>(R.id.vs_live_placeholder) as ConstraintLayout
        this.placeHolderContainer = placeHolderContainer

        // every child needs an id so that ConstraintSet can address it
        for (index in 0 until placeHolderContainer.childCount) {
            val childView = placeHolderContainer.getChildAt(index)
            if (childView.id == View.NO_ID) {
                childView.id = ViewCompat.generateViewId()
            }
        }

        // Runs after the id loop, because ConstraintSet.clone only records children that have ids.
        initWithInteractionLayerMargin()
        updateLayoutConstraints()
        // The header height in dp becomes the close button's right margin in pixels. For example,
        // 44 dp at density 3 gives 132 px.
        UIUtils.updateLayoutMargin(contentView.findViewById<View>(R.id.vs_loading_close), -3, -3, ScreenUtils2.dpToPxInt(VSUIConfig.of(dataCenter).getHeaderHeight().toFloat()), -3)
        val closeButton = contentView.findViewById<View>(R.id.vs_loading_close)
        closeButton.layoutParams.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                rightMargin = ScreenUtils2.dpToPxInt(VSUIConfig.of(dataCenter).getHeaderHeight().toFloat())
                marginEnd = ScreenUtils2.dpToPxInt(VSUIConfig.of(dataCenter).getHeaderHeight().toFloat())
            }
        }
        closeButton.setOnClickListener(CloseClickListener)
        // The observer is tied to this widget's lifecycle. Null rooms are skipped, so the last
        // image stays. The episode's background wins over the room's own background.
        session.roomState.currentRoom.observe(this) { room ->
            if (room != null) {
                this.room = room
                updateBackground(room.episodeExtra?.background ?: room.background)
            }
        }
        if (this.context != null) {
            if (context is Activity) {
                val activity = context as Activity
                if (DeviceUtils.isLandscape()) {
                    placeHolderContainer.visibility = View.GONE
                }
            }
        }
        // This runs after the room observer is attached and uses the session's URLs only when the
        // observer has not already delivered a room, so that room's image is kept.
        if (room == null) {
            updateBackground(ImageModel(null, session.backgroundUrls))
        }
        // Registered last, so the constraints applied above use the value present at bind time;
        // later changes reach onChanged.
        dataCenter.observe("live_render_view_params", this)
    }

    private fun initWithInteractionLayerMargin() {
        // Defaults to 0 when the key is absent. Only a positive value moves the placeholder down;
        // zero or a negative value leaves its layout margin untouched.
        val interactionLayerMarginTop = dataCenter.get("interaction_layer_margin_top", 0)
        if (interactionLayerMarginTop > 0) {
            UIUtils.updateLayoutMargin(placeHolderContainer, -3, interactionLayerMarginTop, -3, -3)
        }
    }

    /**
     * A single shared instance that holds no widget state. It only posts a room result on the
     * global EventBus.
     */
    object CloseClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            LiveUtils.postRoomResult(6, EventBus.getInstance())
        }
    }

    override fun onReleaseData() {
    }

    /**
     * Chooses one of three results. In an Activity in landscape the background is always black. A
     * null model, or one with no URLs, shows the VS background colour. Otherwise the image loads.
     */
    fun updateBackground(imageModel: ImageModel?) {
        val background = contentView.findViewById<HSImageView>(R.id.live_widget_video_background)
        if (context is Activity) {
            if (DeviceUtils.isLandscape()) {
                background.setImageResource(R.color.black)
                return
            }
        }
        if (imageModel == null || (imageModel.urls?.size ?: 0) <= 0) {
            background.setImageResource(R.color.garvinia_vs_background)
            return
        }

        // The placeholder drawable uses the same colour as the no-URL fallback, so loading and
        // missing images look alike.
        ImageLoader.displayModelInternal(background, imageModel, ColorDrawable(ContextCompat.getColor(background.context, R.color.garvinia_vs_background)), 300, -1, -1, null, null, false, false, false)
    }

    /**
     * Each call starts from a clone of the container's current constraints and replaces only the
     * player view's width, height and top link.
     */
    fun updateLayoutConstraints() {
        val videoParams = dataCenter.get<VideoViewParams?>("live_render_view_params", null)
        val shadowView = placeHolderContainer.findViewById<View>(R.id.vs_live_loading_shadow_palyer)

        val constraintSet = ConstraintSet().apply {
            clone(placeHolderContainer)
            constrainWidth(R.id.vs_live_loading_shadow_palyer, videoParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
            // Without params, the height is 0.5625 of the screen width, e.g. 1080 px gives 607 px
            // because toInt truncates. The top gap then defaults to 94 dp.
            constrainHeight(R.id.vs_live_loading_shadow_palyer, videoParams?.height ?: (0.5625f * ScreenUtil.getSystemScreenWidth()).toInt())
            connect(R.id.vs_live_loading_shadow_palyer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, videoParams?.marginTop ?: 94.dpToPxInt())
            applyTo(placeHolderContainer)
        }
    }

    /**
     * Null data and any key other than the render params are ignored.
     */
    override fun onChanged(data: KVData?) {
        if (data != null) {
            when (data.key) {
                "live_render_view_params" -> {
                    updateLayoutConstraints()
                }
            }
        }
    }

    /**
     * Reloading the stored room lets updateBackground switch between black and the image. Before
     * any room arrives, the background keeps whatever the session URLs produced.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (context is Activity) {
            if (DeviceUtils.isLandscape()) {
                placeHolderContainer.visibility = View.GONE
            } else {
                placeHolderContainer.visibility = View.VISIBLE
            }
        }
        room?.let {
            updateBackground(it.episodeExtra?.background ?: it.background)
        }
    }
}
