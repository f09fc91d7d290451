package app.json.node

import com.google.gson.JsonElement
import io.reactivex.Observable

/**
 * 可观察的JSON节点接口
 * 继承自JsonNode，增加按键名获取可观察数据和资源释放的功能
 */
interface ObservableJsonNode<T> : JsonNode<T> {
    /**
     * 加载数据的可观察对象
     * @param key 键名
     * @return 键名与发射JsonElement的可观察对象组成的二元组
     */
    fun loadObservable(key: String): Pair<String, Observable<JsonElement>>

    /**
     * 资源释放钩子
     * 当节点被释放时，用于清理资源
     */
    fun onRelease()
}
