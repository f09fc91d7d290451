/*
 * Pushes each non-null task display value into the growth task widget's views: title, subtitle,
 * icon size and image, an optional help icon, and a layout chosen by status. Status 1 shows
 * progress, status 2 shows the receive button and a reward click on the icon, and status 3 hides
 * both and clears that click.
 */
package app.live.growth.task

import android.view.View
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.core.ui.growth.LiveGrowthTaskWidget
import app.common.util.ImageLoader
import app.common.util.ResUtil
import app.live.model3.TaskInfo
import androidx.lifecycle.Observer
import app.common.util.dpToPxInt

/**
 * 绑定任务数据到视图.
 */
internal class TaskViewBinder(private val widget: LiveGrowthTaskWidget) : Observer<TaskInfo.TaskDisplay?> {
    override fun onChanged(e: TaskInfo.TaskDisplay?) {
        // A null value is ignored, so the views keep whatever the previous value set.
        e ?: return
        widget.run {
            titleView.text = e.title
            subTitleView.text = e.subTitle
            taskIcon.layoutParams.apply {
                // Image sizes are in dp and are converted to whole pixels before being applied to
                // the existing layout params.
                width = e.image.width.dpToPxInt()
                height = e.image.height.dpToPxInt()
            }
            ImageLoader.setModelImage(taskIcon, ImageModel.genBy(e.image.url))
            // Nothing here hides the question icon, so a later value without a URL leaves it as it
            // was.
            if (!e.schemeUrl.isNullOrEmpty()) {
                questionIcon.visibility = View.VISIBLE
                questionIcon.setOnClickListener(TaskActionClickListener(this, e))
            }
            // Any other status leaves the subtitle styling, visibilities and icon click unchanged.
            when (e.status) {
                1 -> {
                    subTitleView.alpha = 0.4f
                    subTitleView.setTextColor(ResUtil.getColor(R.color.white))
                    rateView.visibility = View.VISIBLE
                    progressView.visibility = View.VISIBLE
                    receiveButton.visibility = View.GONE
                    // Progress is updated only while the task is in progress.
                    setProgress(e.progressRatio)
                }
                2 -> {
                    subTitleView.alpha = 0.7f
                    subTitleView.setTextColor(ResUtil.getColor(R.color.garvinia_gift_growth_task_rate_color))
                    rateView.visibility = View.GONE
                    progressView.visibility = View.GONE
                    receiveButton.visibility = View.VISIBLE
                    // Status 1 does not reset this listener, so it stays until a status 3 value
                    // clears it.
                    taskIcon.setOnClickListener(TaskRewardClickListener(this))
                }
                3 -> {
                    subTitleView.alpha = 0.4f
                    subTitleView.setTextColor(ResUtil.getColor(R.color.white))
                    rateView.visibility = View.GONE
                    receiveButton.visibility = View.GONE
                    progressView.visibility = View.GONE
                    taskIcon.setOnClickListener(null)
                }
                else -> Unit
            }
        }
    }
}
