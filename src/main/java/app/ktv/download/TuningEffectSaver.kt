/*
 * When a Single is subscribed, serialises each tuning effect item to JSON with Gson and stores the
 * resulting strings under the KTV tuning-effect setting. Work runs in the subscribing thread
 * unless PatchProxy handles it first.
 */
package app.ktv.download

import app.ktv.tuning.model.TuningEffectItem
import app.prefs.LiveSettingKeys2
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.ArrayList

class TuningEffectSaver<T>(private val tuningEffects: List<TuningEffectItem>) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {
        val ifRedirected = PatchProxy.proxy(arrayOf<Any>(emitter), this, changeQuickRedirect, false, 73348).isSupported
        if (ifRedirected) {
            return
        }
        val gson = Gson()
        // The list is presized to the input and keeps the input order, one JSON string per item.
        val effectJsonList = ArrayList<String>(tuningEffects.size)
        for (effect in tuningEffects) {
            effectJsonList.add(gson.toJson(effect))
        }
        // The whole list replaces the stored value; an empty input stores an empty list.
        LiveSettingKeys2.KTV_TUNING_EFFECT_LIST.setValue(effectJsonList)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
