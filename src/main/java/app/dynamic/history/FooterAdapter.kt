/*
 * Shows a list footer whose text and loading animation follow the state value of a FooterItem. The
 * delegate inflates the row and hands each holder the anchor and theme flags, and bind picks the
 * text, animation and top padding for the current state. Detaching stops the animation, and
 * reattaching rebinds the item stored in boundItem, so a loading footer resumes only if it was
 * bound before.
 */
package app.dynamic.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.dynamic.model.BaseModel
import app.common.adapter.ItemViewDelegate
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView

class FooterAdapter(
    val lightTheme: Boolean,
    var anchor: Boolean
) : ItemViewDelegate<FooterAdapter.FooterItem, FooterAdapter.FooterViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FooterViewHolder {
        val itemView =
            inflater.inflate(R.layout.garvinia_dynamic_item_no_more_v2, parent, false)
        // anchor is read only here, so changing the adapter's anchor later affects only holders
        // created afterwards.
        return FooterViewHolder(itemView, anchor, lightTheme)
    }

    override fun onBindViewHolder(holder: FooterViewHolder, item: FooterItem) {
        holder.bind(item)
    }

    override fun onViewDetachedFromWindow(
        holder: FooterViewHolder
    ) {
        // Stops the animation while the row is off screen; onViewAttachedToWindow restarts it if
        // needed.
        holder.hideLoading()
    }


    /**
     * Reattaching reapplies the last bound item, so loading shows again when its state is
     * STATE_LOADING.
     */
    override fun onViewAttachedToWindow(
        holder: FooterViewHolder
    ) {
        holder.boundItem?.let { holder.bind(it) }
    }

    class FooterViewHolder(itemView: View, val anchor: Boolean, lightTheme: Boolean) :
        RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val loadingView: DoubleColorBallAnimationView = itemView.findViewById(R.id.loading_anim_view)
        val container: FrameLayout = itemView.findViewById(R.id.dynamic_footer_container)
        /**
         * Taken at construction, before any bind changes the padding, so a holder reused after a
         * STATE_NO_MORE item gets its layout padding back.
         */
        private val defaultPaddingTop: Int = container.paddingTop
        var boundItem: FooterItem? = null
            private set

        /**
         * Theme colors and the background are applied once per holder, not on each bind.
         */
        init {
            titleView.setTextColor(
                ScreenUtils2.getColor3(
                    if (lightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary
                )
            )
            container.setBackgroundResource(if (lightTheme) R.drawable.garvinia_new_dynamic_history_footer_background_light else R.drawable.garvinia_new_dynamic_history_footer_background_dark)
        }

        fun bind(model: FooterItem) {
            boundItem = model
            container.setPadding(container.paddingLeft, defaultPaddingTop, container.paddingRight, container.paddingBottom)
            // A value outside the three constants matches no branch, so the views keep whatever
            // the previous bind left.
            when (model.state) {
                FooterItem.STATE_NO_MORE -> {
                    hideLoading()
                    titleView.text = if (anchor) ScreenUtils2.getString(R.string.garvinia_live_history_nomore_anchor) else ScreenUtils2.getString(
                        R.string.garvinia_live_history_nomore_audience
                    )
                    // The top padding is set to 16dp here; bind restores the default for other states.
                    container.setPadding(container.paddingLeft,ScreenUtils2.dpToPxInt(16f),container.paddingRight,container.paddingBottom)
                }
                FooterItem.STATE_LOADING -> {
                    // The title text is left unchanged here because the title is hidden anyway.
                    titleView.visibility = View.GONE
                    loadingView.visibility = View.VISIBLE
                    loadingView.startAnimation()
                }
                FooterItem.STATE_NONE -> {
                    hideLoading()
                    titleView.text = ScreenUtils2.getString(
                            R.string.garvinia_live_history_pull_load_more
                    )
                }
            }
        }

        /**
         * Shared by the STATE_NO_MORE and STATE_NONE branches and by detach, so the animation only
         * runs while the row is attached and loading.
         */
        fun hideLoading() {
                titleView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                loadingView.stopAnimation()
        }
    }

    /**
     * state is mutable, but a change shows only after the row is bound again.
     */
    class FooterItem(@STATE var state: Int) : BaseModel() {

        companion object {
            const val STATE_NONE: Int = 0
            const val STATE_NO_MORE: Int = 1
            const val STATE_LOADING: Int = 2
        }

        /**
         * With SOURCE retention this only lets lint check assigned values; nothing is enforced at
         * runtime.
         */
        @IntDef(STATE_NONE, STATE_NO_MORE, STATE_LOADING)
        @Retention(
            AnnotationRetention.SOURCE
        )
        annotation class STATE

    }
}
