/*
 * Keeps an ordered stack of key and tag-list pairs whose front entry is the current state;
 * removeKey and putFirst change it and push the whole stack to subscribers, who get one
 * synchronous call when subscribing and later calls on the main thread.
 */
package app.toolbar.registry

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class StateStack {
    var items: MutableList<Pair<String, List<PrioritizedTag>>> = mutableListOf()

    private val onStackChanged : PublishSubject<StateStack> = PublishSubject.create()

    fun removeKey(key: String) : Boolean{
        val result = items.removeAll {
            it.first == key
        }
        //触发回调
        onStackChanged.onNext(this)
        return result
    }

    fun subscribe(action: (StateStack) -> Unit) : Disposable{
        action(this)
        return onStackChanged.observeOn(AndroidSchedulers.mainThread()).subscribe(ActionConsumer(action))

    }

    fun first() : Pair<String, List<PrioritizedTag>>?{
        return try {
            // An empty stack yields null.
            items[0]
        }catch (exception : IndexOutOfBoundsException){
            null
        }
    }

    fun putFirst(item: Pair<String, List<PrioritizedTag>>){
        val stateList = items
        val tagTarget = item.first
        val index : Int = stateList.indexOfFirst { it.first == tagTarget }
        if(index != -1){
            // Entries in front of the match are discarded: with keys [a, b, c], putFirst of b
            // gives [b', c].
            items = items.drop(index).toMutableList()
            items[0] = item
        }else{
            items.add(0, item)
        }
        //确定修改过了，就触发回调
        onStackChanged.onNext(this)

    }

}
