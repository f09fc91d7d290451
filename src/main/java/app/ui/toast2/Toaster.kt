/*
 * Shows short centered toasts built from a custom text view or a text-and-image layout. Both paths
 * drop empty text and drop a repeat of the same text within 2500 ms. The text path and the image
 * path each keep their own last text and time in this shared object. When InstallChecker allows
 * it, a system Toast carries the custom view. Otherwise a FakeToastDialog is shown, but only if
 * fallbackInActivity is set and the context is an Activity, and in any other case nothing appears.
 */
package app.ui.toast2

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.core.compat.InstallChecker
import com.bytedance.android.uicomponent.R

object Toaster {

    /**
     * Text toasts and image toasts are filtered separately, so the same string shown once as each
     * kind is not suppressed.
     */
    private var lastText: String? = null
    private var lastTextTime: Long = 0L

    private var lastMessage: String? = null
    private var lastMessageTime: Long = 0L

    fun showText(
        context: Context?,
        msg: String,
        duration: Int = Toast.LENGTH_SHORT,
        fallbackInActivity: Boolean = false
    ) {
        // A null context returns here without showing anything.
        showMessage(context ?: return, msg, duration, fallbackInActivity)
    }

    /** A short image toast from a string and a drawable resource; a null context drops it. */
    fun toast(context: Context?, textId: Int, imageId: Int) {
        if (context == null) return
        showImageToast(context, context.getString(textId), context.getDrawable(imageId), Toast.LENGTH_SHORT, false)
    }

    fun showStringResource(
        context: Context?,
        id: Int,
        duration: Int = Toast.LENGTH_SHORT,
        fallbackInActivity: Boolean = false
    ) {
        if (context == null) return
        showMessage(context, context.getString(id), duration, fallbackInActivity)
    }

    private fun showMessage(
        context: Context,
        message: String,
        duration: Int,
        fallbackInActivity: Boolean
    ) {
        if (TextUtils.isEmpty(message)) {
            return
        }

        // Filter same message in 2500ms.
        if (message == lastMessage && System.currentTimeMillis() - lastMessageTime < 2500) {
            return
        }
        // The time is recorded before the display check, so a message that ends up not shown still
        // blocks repeats. For example, "Saved" at 0 ms and again at 2000 ms shows once; a third at
        // 2600 ms shows again.
        lastMessage = message
        lastMessageTime = System.currentTimeMillis()

        // Wrapping the context in ContextThemeWrapper applies the toast text style's attributes to
        // the view.
        val textView = TextView(ContextThemeWrapper(context, R.style.uicomponent_toast_text_style))
        textView.background = context.resources.getDrawable(R.drawable.uicomponent_toast_bg)
        textView.text = message

        if (canUseSystemToast(context)) {
            val toast = Toast(context)
            toast.apply {
                setGravity(Gravity.CENTER, 0, 0)
                view = textView
                setDuration(duration)
            }.show()
        } else if (fallbackInActivity && context is Activity) {
            // The dialog gets its length from FakeToastDialog.getDuration() instead of the
            // caller's duration.
            FakeToastDialog(context, textView, FakeToastDialog.getDuration()).show()
        }
    }

    fun showImageToast(
        context: Context,
        text: String,
        image: Drawable?,
        duration: Int,
        fallbackInActivity: Boolean
    ) {
        if (TextUtils.isEmpty(text)) {
            return
        }

        // Filter same message in 2500ms.
        if (text == lastText && System.currentTimeMillis() - lastTextTime < 2500) {
            return
        }
        // As with text toasts, the time is stored even when neither display branch runs.
        lastText = text
        lastTextTime = System.currentTimeMillis()

        // The layout is inflated with no parent, and the rest runs only if inflation returned a
        // view.
        val layout = LayoutInflater.from(context).inflate(R.layout.uicomponent_text_img_toast, null)
        layout?.run {
            val imageView = findViewById<ImageView>(R.id.toast_img)
            val textView = findViewById<TextView>(R.id.toast_text)
            textView.text = text
            imageView.setImageDrawable(image)

            if (canUseSystemToast(context)) {
                Toast(context).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                    view = layout
                    setDuration(duration)
                }.show()
            } else if (fallbackInActivity && context is Activity) {
                FakeToastDialog(context, layout, FakeToastDialog.getDuration()).show()
            }
        }
    }

    /**
     * The system toast is allowed only when InstallChecker reports isAllowed for this context.
     */
    private fun canUseSystemToast(context: Context): Boolean {
        return InstallChecker(context).isAllowed()
    }
}
