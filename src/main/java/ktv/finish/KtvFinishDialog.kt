/*
 * Builds a top-anchored, square finish dialog that shows the image for the level matching the
 * score from getScore(). Once the view exists, loadLevelImage() looks up that level, points
 * levelIv at its image, keeps the subscription returned by createLoadDisposable(), and then passes
 * the level name to onLevelLoaded(). Subclasses supply the score, the subscription and any
 * reaction to the level. The subscription lives until onDestroy disposes it.
 */
package ktv.finish

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ScreenUtils2
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.disposables.Disposable
import ktv.score.ScoreLevelUtils

abstract class KtvFinishDialog : CommonDialogFragment() {

    /**
     * This is assigned by loadLevelImage() and disposed in onDestroy; it is null if the view was
     * never created.
     */
    var loadDisposable: Disposable? = null
    var levelIv: HSImageView? = null
    var finishBtn: TextView? = null

    open fun loadLevelImage() {
        // If no level matches the score, both the name and the image become null, so the image URI
        // is parsed from an empty string and onLevelLoaded receives null.
        val (levelName, levelImg) = ScoreLevelUtils.findScoreLevel(getScore()) ?: null to null
        levelIv?.controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(levelImg ?: ""))
                .setAutoPlayAnimations(true)
                .build()
        // A second call would replace the earlier subscription without disposing it.
        loadDisposable = createLoadDisposable()
        onLevelLoaded(levelName)
    }

    /**
     * Subclasses return the ongoing work tied to this dialog, and onDestroy disposes it.
     */
    abstract fun createLoadDisposable(): Disposable

    /** The dialog is done (its button or countdown): it closes, also after the state was saved. */
    open fun onFinish() {
        dismissAllowingStateLoss()
    }

    open fun onLevelLoaded(levelName: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.garvinia_ktv_dialog_finish)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.garvinia_dialog_ktv_finish_fragment, container, false)
        levelIv = view.findViewById(R.id.ktv_level_iv)
        finishBtn = view.findViewById(R.id.ktv_finish_btn)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here, after onCreateView has set levelIv, because an earlier call would leave
        // levelIv null and skip the image.
        loadLevelImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadDisposable?.dispose()
    }

    /**
     * The default score of 0 is used unless a subclass overrides this.
     */
    open fun getScore(): Float {
        return 0f
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The title feature is requested before the super call, which attaches the content view to
        // the dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(false)
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        window?.run {
            setGravity(Gravity.TOP)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val params = attributes
            // Width and height both use the screen width, so the window is square.
            params.width = ScreenUtils2.getSystemScreenWidth()
            params.height = ScreenUtils2.getSystemScreenWidth()
            // For example, if 167dp is 334px and the status bar is 50px, the window sits 284px
            // below the top.
            params.y = ScreenUtils2.dpToPxInt(167f) - ScreenUtils2.getStatusBarHeight()
            attributes = params
        }
    }
}
