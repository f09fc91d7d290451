/*
 * Shows a user's grade icon on the honor wall. The image view is added to the container once at
 * construction, and each bindUser sizes it from the grade's dp width and height and then loads the
 * grade image into it.
 */
package app.profile.honorwall.items

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.live.profile.follow.item.ProfileTitleButton
import app.live.profile.follow.view.HonorWallView
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.core.widget.HSImageView

/**
 * 等级视图
 */
class GradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HonorWallView(context, attrs, defStyleAttr) {

    // 等级图片视图
    private val gradeImage = HSImageView(context)

    init {
        // The view starts at wrap content. Later binds overwrite width and height on these same
        // params object.
        container.addView(gradeImage, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = 3.dpToPxInt()
        })
    }

    override fun bindUser(data: ProfileTitleButton, user: NewProfileUser) {
        super.bindUser(data, user)

        // 加载等级图标
        user.grade?.let { grade ->
            if (!grade.urls.isNullOrEmpty()) {
                // 设置大小
                val width = ScreenUtils2.dpToPxInt(grade.width.toFloat())
                val height = ScreenUtils2.dpToPxInt(grade.height.toFloat())

                // Setting layoutParams again, even to the same object, makes the view request a
                // fresh layout so the new size applies. For example, a 40 by 16 dp grade becomes
                // those dp values converted to pixels.
                gradeImage.layoutParams = gradeImage.layoutParams.apply {
                    this.width = width
                    this.height = height
                }

                ImageLoader.displayModel(gradeImage, grade)
            }
        }
    }

    override fun getWallBgUiIndex(): Int = 1
}
