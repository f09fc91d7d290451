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
            // the default flag selects the default data; otherwise the explicitly passed value is forwarded
            val renderData: String? = if ((mask and 2) != 0) "" else data
            // The cast throws ClassCastException when thiz is not a BDLynxView.
            with(thiz as BDLynxView) {
                b()
                a(renderData).apply { lynxView.renderTemplateUrl(url, "$this") }
            }
        }
    }
}
