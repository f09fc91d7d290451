/*
 * Hides the card's widget container while the live skylight is visible, but only for cards whose
 * event type is "homepage_follow". At fragment init it observes skyLightVisible from the
 * activity's LiveSkyLightViewModel, with the card's fragment as lifecycle owner.
 * VisibilityObserver maps true to INVISIBLE and false to VISIBLE.
 */
package app.feed.card.widget

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.feed.card.presenter.BaseVideoPresenter
import app.feed.skylight.viewmodel.LiveSkyLightViewModel
import com.ss.android.ugc.aweme.R

class WidgetContainerPresenter(root: View) : BaseVideoPresenter() {

    /**
     * Looked up once at construction; !! throws if root has no widget_container.
     */
    private val mWidgetContainer = root.findViewById<View>(R.id.widget_container)!!

    override fun onFragmentInit(fragment: Fragment?) {
        // Putting the constant first makes a null eventType or null videoParams compare false.
        if ("homepage_follow" == videoParams?.eventType) {
            (qContext.context as? FragmentActivity)?.apply {
                val activity = this
                (videoParams?.fragment)?.apply {
                    val liveVisibleLiveData =
                        LiveSkyLightViewModel.get(activity).skyLightVisible
                    liveVisibleLiveData
                        .observe(
                            this,
                            VisibilityObserver(
                                activity,
                                this@WidgetContainerPresenter
                            )
                        )
                }
            }
        }
    }

    class VisibilityObserver(
        private val activity: FragmentActivity,
        private val presenter: WidgetContainerPresenter
    ) : Observer<Boolean?> {
        override fun onChanged(visible: Boolean?) {
            // A null value throws through !!.
            if (visible!!) {
                // INVISIBLE keeps the container's layout space, so the card layout does not shift
                // when the skylight appears.
                presenter.mWidgetContainer.visibility = View.INVISIBLE
            } else {
                presenter.mWidgetContainer.visibility = View.VISIBLE
            }
        }
    }
}
