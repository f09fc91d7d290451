package app.profile.style

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.logging.LogUtils
import com.bytedance.android.live.core.widget.HSImageView

/**
 * 统一视图样式设置。
 * 集中管理文本、背景、颜色等样式逻辑。
 */
object ViewStyler {

    /**
     * 设置自定义字体 Typeface，用于覆盖默认字体。
     * @param textView 目标 TextView
     */
    fun setCustomFont(textView: TextView?) {
        // Without a view, context or assets there is nothing to apply, so the text keeps its
        // current font.
        textView ?: return
        val context = textView.context ?: return
        val assets = context.assets ?: return
        try {
            val typeface = Typeface.createFromAsset(assets, "fonts/clarity_mono_bold.otf");
            if (typeface != null) {
                textView.typeface = typeface;
            }
        } catch (e: Exception) {
            LogUtils.info("NewUserProfile", "load font error!-$e");
        }
    }

    /**
     * 设置背景颜色，支持字符串颜色值（如 "#FF0000" 或 "red"）。
     * @param view 需要设置背景的 View
     * @param backgroundColorStr 颜色字符串（如 "#FF0000"、"red"）
     */
    fun setBackgroundColor(view: View, backgroundColorStr: String?) {
        // An empty string leaves the background untouched. A string Color.parseColor cannot read
        // makes it throw.
        if (TextUtils.isEmpty(backgroundColorStr)) return
        val background = view.background
        if (background is GradientDrawable) {
            // mutate keeps the color change off other views that share the same drawable resource.
            background.mutate()
            background.setColor(Color.parseColor(backgroundColorStr))
        }
    }

    /**
     * 设置描边颜色，支持字符串颜色值（如 "#FF0000" 或 "red"）。
     * @param view 需要设置描边的 View
     * @param colorStr 颜色字符串（如 "#FF0000"、"red"）
     */
    fun setStrokeColor(view: View, colorStr: String?) {
        if (TextUtils.isEmpty(colorStr)) return
        val background = view.background
        if (background is GradientDrawable) {
            background.mutate()
            // The stroke is always 0.5dp wide. Only its color comes from the caller.
            background.setStroke(ScreenUtils2.dpToPxInt(0.5f), Color.parseColor(colorStr))
        }
    }

    /**
     * 递归设置所有子 TextView 颜色，ImageView 使用 colorFilter（HSImageView 除外）。
     * @param view 需要设置颜色的 View 及其子 View
     * @param color 目标颜色值（Color int）
     */
    fun setTextColorRecursive(view: View?, color: Int) {
        // The branch order matters. TextView and ImageView are checked before ViewGroup, so leaf
        // views never recurse.
        when (view) {
            is TextView -> view.setTextColor(color)
            is ImageView -> {
                // HSImageView is left untinted, so loaded images keep their own colors.
                if(view is HSImageView) {

                }else{
                    view.setColorFilter(color)
                }
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    view.getChildAt(i)?.let { setTextColorRecursive(it, color) }
                }
            }
        }
    }

    /**
     * 递归设置所有子 TextView 颜色，ImageView 使用 colorFilter。
     * @param view 需要设置颜色的 View 及其子 View
     * @param textColor 颜色值字符串（如 "#FF0000"、"red"）
     */
    fun setTextColorByName(view: View?, textColor: String?) {
        if (TextUtils.isEmpty(textColor)) return
        // The string is parsed once and the same color is applied to the whole subtree.
        view?.let { setTextColorRecursive(it, Color.parseColor(textColor)) }
    }
}
