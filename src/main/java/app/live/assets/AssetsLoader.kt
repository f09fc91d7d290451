/*
 * Loads a batch of assets in parallel and reports the combined outcome once, on the main thread.
 * Each id becomes an AssetObservable, and merging them with toList collects one list.
 * SuccessConsumer sends that list to the partial or full success callback, and any single error
 * goes to ErrorConsumer instead.
 */
package app.live.assets

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONException

class AssetsLoader {

    fun loadAssets(assetsManager: AssetsManager2, assetsIds: List<Long>, callback: LoadCallback,sourceFrom:Int): Disposable {
        val requests = ArrayList<Observable<AssetRecord>>()
        for (assetsId in assetsIds) {
            requests.add(getAssetObservable(assetsManager, assetsId,sourceFrom))
        }
        // The work runs on the io scheduler. toList waits for every source to complete, so one
        // failing asset drops the whole list and only onError is called. An empty id list gives an
        // empty list, which is reported through onAllLoaded.
        return Observable.merge(requests).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toList().subscribe(SuccessConsumer(callback), ErrorConsumer(callback))
    }

    private fun getAssetObservable(assetsManager: AssetsManager2, sourceId: Long,sourceFrom:Int): Observable<AssetRecord> {
        return Observable.create(AssetObservable(assetsManager, sourceId,sourceFrom))
    }

    class SuccessConsumer(private val callback: LoadCallback) : Consumer<Any> {
        @Throws(JSONException::class)
        override fun accept(value: Any) {
            val list =  value as List<AssetRecord>?// 请注意，此处的类型必须为可以转成List<AssetRecord>的Java类型
            var hasPartialResult = false
            for (assetRecord in list!!) {
                // One record with errorCode -1 is enough: records with codes 0, -1, 0 go to
                // onPartialResult.
                if (assetRecord.errorCode == -1) {
                    hasPartialResult = true
                    break
                }
            }
            if (hasPartialResult) {
                callback.onPartialResult(list) // 部分成功
            } else {
                callback.onAllLoaded(list) // 全部成功
            }
        }
    }

    class ErrorConsumer(private val callback: LoadCallback) : Consumer<Any> {
        override fun accept(value: Any) {
            callback.onError(value as Throwable)
        }
    }

    /**
     * errorCode is 0 for a downloaded file and -1 for a record emitted when a download has only
     * started.
     */
    class AssetRecord(val assetId:Long = 0, val path:String = "", val errorCode:Int = 0, val resourceType:Int = 0)

    interface LoadCallback {
        fun onError(e: Throwable)

        fun onPartialResult(list: List<AssetRecord>)

        @Throws(JSONException::class)
        fun onAllLoaded(list: List<AssetRecord>)
    }

}
