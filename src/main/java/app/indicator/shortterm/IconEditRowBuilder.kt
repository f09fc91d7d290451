/*
 * Builds a debug row that adds or removes a short-term icon by posting an InsertMessage to the
 * room's message manager. Its five fields are read when a button is pressed. 新增ICON sends
 * actionType 1 with a full WidgetConfig, and 删除 sends actionType 2 with only the type set. The
 * Lynx and h5 fields decide the URL, fallback URL and container type, and the image field becomes
 * imgUrl.
 */
package app.indicator.shortterm

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.live.base.model.ShortTouchInfo
import app.live.base.model.WidgetConfig
import app.live.message.InsertMessage
import app.feature.icon.ShortTermIcon
import app.live.room.LiveRoomViewModel
import io.reactivex.disposables.CompositeDisposable

class IconEditRowBuilder(
    private val viewModel: LiveRoomViewModel,
    countFormatter: (List<ShortTermIcon>) -> String, disposable: CompositeDisposable,
    labelStyler: (TextView) -> Unit, detailsFormatter: (List<ShortTermIcon>) -> String,
    private val container: ViewGroup,
    private val labelFactory: (TextView) -> Unit
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        val type = intProvider(layout.addEditText("类型", labelFactory))
        val priority = intProvider(layout.addEditText("优先级", labelFactory))
        val lynx = stringProvider(layout.addEditText("Lynx", labelFactory))
        val h5 = stringProvider(layout.addEditText("h5", labelFactory))
        val image = stringProvider(layout.addEditText("image", labelFactory))
        layout.addButton("新增ICON") {
            val t = type()
            val p = priority()
            val lynxText = lynx()
            val h5Text = h5()
            val imageText = image()

            val insertMessage = InsertMessage().apply {
                actionType = 1
                shortTouchArea = WidgetConfig().apply {
                    this.type = t
                    this.priority = p
                    shortTouchType = 2
                    minWebcastSdkVersion = 0
                    shortTouchInfo = ShortTouchInfo().apply {
                        // The branch order matters. With both URLs, Lynx is primary and h5 is the
                        // fallback, with container 1. Lynx alone gets an empty fallback. h5 alone
                        // is used for both URLs, with container 2. With neither, both URLs are
                        // empty and the container is 1. For example, empty Lynx and h5 "x" give
                        // url x, fallback x, container 2.
                        when {
                            !TextUtils.isEmpty(lynxText) && !TextUtils.isEmpty(h5Text) -> {
                                shortTouchUrl = lynxText
                                shortTouchFallbackUrl = h5Text
                                containerType = 1
                            }

                            !TextUtils.isEmpty(lynxText) -> {
                                shortTouchUrl = lynxText
                                shortTouchFallbackUrl = ""
                                containerType = 1
                            }

                            !TextUtils.isEmpty(h5Text) -> {
                                shortTouchUrl = h5Text
                                shortTouchFallbackUrl = h5Text
                                containerType = 2
                            }

                            else -> {
                                shortTouchUrl = ""
                                shortTouchFallbackUrl = ""
                                containerType = 1
                            }
                        }
                        // Size and animation flags are fixed, and imgUrl comes from the image
                        // field, whichever URL branch ran.
                        width = 36
                        height = 36
                        showAnimation = 1
                        animationType = 1
                        imgUrl = imageText
                    }
                }
            }
            // Nothing is sent if the message manager has no value yet. Both buttons pass true as
            // the second argument.
            viewModel.getMessageManager().value?.insertMessage(insertMessage, true)
        }
        layout.addButton("删除") {
            val t = type()
            val p = priority()
            // The delete message sets only type, shortTouchType and minWebcastSdkVersion, and it
            // attaches no shortTouchInfo.
            val insertMessage = InsertMessage().apply {
                actionType = 2
                shortTouchArea = WidgetConfig().apply {
                    this.type = t
                    shortTouchType = 2
                    minWebcastSdkVersion = 0
                }
            }
            viewModel.getMessageManager().value?.insertMessage(insertMessage, true)
        }
    }
}
