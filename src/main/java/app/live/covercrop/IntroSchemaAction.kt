/*
 * Reads the schema string from the LYNX_SCHEMA_SUBSCRIBE_EMOJI_UPLOAD_INTRO setting and, when it
 * is non-empty, adds the fragment's requestPage as request_page to the nested url parameter. It
 * then hands the rebuilt URL to the ILiveActionHandler service. As a Function0<Unit>, it fits
 * wherever a () -> Unit is expected.
 */
package app.live.covercrop

import android.text.TextUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import app.ui.util.UrlParams
import app.core.ServiceLocator

internal class IntroSchemaAction(
    private val emojiCropFragment: CustomEmojiCropFragment
) : Function0<Unit> {
    override fun invoke() {
        val toneSchema = LiveConfigSettingKeys.LYNX_SCHEMA_SUBSCRIBE_EMOJI_UPLOAD_INTRO.value
        if (!TextUtils.isEmpty(toneSchema)) {
            val urlParams = UrlParams(toneSchema)
            urlParams.nested("url").addParam(
                "request_page",
                emojiCropFragment.requestPage
            )
            // If the service lookup returns null, nothing is opened.
            ServiceLocator.getService(
                ILiveActionHandler::class.java
            )?.handle(
                emojiCropFragment.context,
                urlParams.build()
            )
        }
    }

}
