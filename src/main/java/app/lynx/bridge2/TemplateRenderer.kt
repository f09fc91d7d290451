package app.lynx.bridge2

import com.bytedance.sdk.bdlynx.view.BDLynxView

interface TemplateRenderer {
    object Defaults {
        @JvmStatic
        fun render(
            thiz: TemplateRenderer,
            url: String,
            data: String?,
            mask: Int,
            marker: Any?
        ) {
            // only the default flag decides the data; an explicitly passed value is not forwarded
            val renderData: String? = if ((mask and 2) != 0) "" else null
            // The cast throws ClassCastException when thiz is not a BDLynxView.
            with(thiz as BDLynxView) {
                b()
                a(renderData).apply { lynxView.renderTemplateUrl(url, "$this") }
            }
        }
    }
}
