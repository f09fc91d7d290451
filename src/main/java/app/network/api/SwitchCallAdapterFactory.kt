/*
 * Chooses which endpoints get a SwitchCallAdapter, and with which switch type, from the endpoint's
 * return type and annotations.
 */
package app.network.api

import app.net.annotation.ApiPath
import g.a.f0.c as CallAdapter
import g.a.f0.r_2 as Retrofit
import com.bytedance.android.live.network.response.ExtraResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class SwitchCallAdapterFactory(private val originFactory: CallAdapter.a) : CallAdapter.a() {

    override fun a(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*>? {
        val patch = PatchProxy.proxy(arrayOf(returnType, annotations, retrofit), this, changeQuickRedirect, false, 28393)
        if (patch.isSupported) {
            return patch.result as CallAdapter<*>?
        } else if (returnType !is ParameterizedType) {
            return originFactory.a(returnType, annotations, retrofit)
        } else {
            // Only the first type argument is checked; a return type without type arguments has
            // already gone straight to the delegate.
            val typeVariable = (returnType as ParameterizedType).actualTypeArguments[0]
            // A return type of the form R<ExtraResponse<X>>, or of a subclass, uses the
            // _global_switch type, which isSwitchOn treats as on unless the config says false.
            if (typeVariable is ParameterizedType && ExtraResponse::class.java.isAssignableFrom((typeVariable as ParameterizedType).getRawType() as Class<*>)) {
                val delegate = originFactory.a(returnType, annotations, retrofit)
                // A null delegate adapter stays null rather than being wrapped.
                return if (delegate != null) SwitchCallAdapter(delegate, "_global_switch") else null
            } else {
                val apiPath = annotations.asSequence().filterIsInstance<ApiPath>().firstOrNull()
                // Otherwise the ApiPath value is the switch type; with no ApiPath the delegate's
                // adapter is returned unwrapped.
                val switchType = apiPath?.value ?: return originFactory.a(returnType, annotations, retrofit)
                val delegate = originFactory.a(returnType, annotations, retrofit)
                return if (delegate != null) SwitchCallAdapter(delegate, switchType) else null
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
