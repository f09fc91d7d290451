/*
 * Loads, adds and deletes a room's words through TelnoTroApi, keeps the known words in wordMap
 * keyed by wordId, and reports results and counts to a TelnoTroView. Each request is signed for
 * the room owner's id and is held in one CompositeDisposable until dispose clears it. Separate
 * consumer classes handle load and delete results and write back into wordMap and maxWordCount.
 * With a null room, every call returns without doing anything.
 */
package app.live.telnotro

import app.telnotro.model.TelnoTro
import app.telnotro.model.TelnoTroAddResponse
import app.common.util.rx.RxTransformers
import app.live.listeners.HostService
import app.live.listeners.ActionHandlerHub

import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.telnotro.TelnoTroApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.HashMap

class TelnoTroPresenter(val view: TelnoTroView, private val room: Room?) {
    private val telnoTroApi: TelnoTroApi = ActionHandlerHub.getInstance().getNetwork().create(TelnoTroApi::class.java)
    private val disposables = CompositeDisposable()

    /**
     * This map is public and mutable because LoadWordsConsumer and WordRemovedConsumer update it;
     * its size is the count sent to onCountChanged.
     */
    val wordMap = HashMap<Int, TelnoTro>()
    /**
     * Only a successful load replaces this default of 10.
     */
    var maxWordCount = 10

    fun addWord(word: String) {
        room?.let {
            val signature = (GarviNiaSDKContext.getHostService() as HostService).user().signature(it.ownerUserId)
            val disposable = telnoTroApi.addTelnoTro(word, signature, room.id)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(Consumer {
                        (it.data as TelnoTroAddResponse?)?.wordId?.let { wordId ->
                            val telnoTro = TelnoTro(wordId, word)
                            // The entry is built locally from the returned wordId and the
                            // submitted text. A null data or wordId skips both the map update and
                            // the view callbacks.
                            wordMap[wordId] = telnoTro
                            view.onWordAdded(telnoTro)
                            view.onCountChanged(wordMap.size, maxWordCount)
                        }
                    }, Consumer {
                        view.onAddWordError(it)
                    })
            // The request is kept here so that dispose can drop it.
            disposables.add(disposable)
        }
    }
    /** Loads the room's block words; results go to the view through the load consumers. */
    fun loadWordsWithBlockState() {
        room?.let {
            val signature = (GarviNiaSDKContext.getHostService() as HostService).user().signature(it.ownerUserId)
            disposables.add(telnoTroApi.getTelnoTro(signature, it.id)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(LoadWordsConsumer(this), LoadWordsErrorConsumer(this)))
        }
    }

    /** Deletes [word] on the server; the view hears onWordRemoved only after success. */
    fun deleteWord(word: TelnoTro) {
        room?.let {
            val signature = (GarviNiaSDKContext.getHostService() as HostService).user().signature(it.ownerUserId)
            disposables.add(telnoTroApi.deleteTelnoTro(word.wordId, signature, it.id)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(WordRemovedConsumer(this, word), Consumer {
                        view.onRemoveWordError(it)
                    }))
        }
    }

    /** Drops every pending request; the presenter stays usable for later calls. */
    fun dispose() {
        disposables.clear()
    }
}
