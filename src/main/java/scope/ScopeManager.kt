/*
 * Keeps a tree of live scopes, each node holding the services started for it, plus a registry of
 * service factories keyed by scope type. registerService stores one factory per scope type and
 * service class. createScope resolves the parent node, gathers factories registered for the
 * scope's most specific Scope interfaces, builds those whose predicate matches, and attaches a
 * child node that starts them. Disposing a node tears down its subtree, detaches it from its
 * parent and drops it from the lookup map. The manager's lock guards the registry; each node's own
 * lock guards its children and services.
 */
package scope

import app.scope.base.ScopeProvider
import app.scope.base.fastReverse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Scope管理类
 */
object ScopeManager {
    /** service 描述信息 */
    private class ServiceDescriptor<T : Scope2>(
        val createServiceInstance: (Scope2, Class<out Service2>) -> Service2,
        val predicate: Scope2.Predicate2<T>?,
    )

    /**
     * One node per live scope; its services are started in collection order as it is built.
     */
    class ScopeNode(
        val scope: Scope2,
        val parent: ScopeNode?,// rootNode父节点为null
        servicesToStart: Collection<Service2>,
        val onDispose: (ScopeNode) -> Unit
    ) {
        val children = LinkedHashSet<ScopeNode>() // 子节点
        val runningServices = LinkedHashMap<Class<out Service2>, Service2>() // 普通服务
        val lock = ReentrantReadWriteLock()

        init {
            // 初始化时，启动服务
            servicesToStart.forEach { service ->
                runningServices[service::class.java] = service
                service.onStart()
            }
        }

        fun createChild(
            scope: Scope2,
            servicesToStart: Collection<Service2>,
            onDispose: (ScopeNode) -> Unit
        ): ScopeNode = lock.write {
            // The child, and so its service startup, is built while holding this node's write
            // lock.
            ScopeNode(scope, this, servicesToStart, onDispose).also { children.add(it) }
        }

        /**
         * Children and services are stopped in reverse order, so the most recently added go first.
         */
        fun dispose() {
            lock.write {
                // 关闭子节点
                children.fastReverse().forEach(ScopeNode::dispose)
                children.clear()
                // 关闭普通服务
                runningServices.entries.fastReverse().forEach { it.value.onStop() }
                runningServices.clear()
            }
            // When a parent disposes its children it already holds its own write lock, which is
            // reentrant, so this removal does not block.
            parent?.let { node -> node.lock.write { node.children.remove(this) } }
            onDispose(this)
        }
    }

    private val rootNode: ScopeNode = run {
        // 根节点
        val emptyModeScope = object : Scope2 {}
        // The root's dispose callback does nothing, since the root is never removed from the
        // lookup map.
        ScopeNode(emptyModeScope, null, emptyList()) {}// 不需要下面的销毁逻辑
    }
    val rootScope: Scope2 = rootNode.scope

    // 保存注册到ScopeManager库中的 Scope,Service
    private val descriptors: MutableMap<Class<out Scope2>, LinkedHashMap<Class<out Service2>, ServiceDescriptor<*>>> =
        ConcurrentHashMap()

    private val lock = ReentrantReadWriteLock()
    private val nodes: MutableMap<Scope2, ScopeNode> = ConcurrentHashMap<Scope2, ScopeNode>()

    init {
        // Makes the root resolvable as the default parent in createScope.
        nodes[rootNode.scope] = rootNode
    }

    /**
     * 创建作用域
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Scope2> createScope(scope: T): Boolean {
        // Makes the existence check and the later insertion one step against concurrent calls.
        synchronized(this) {

        // 已存在则不再创建
        if (findNode(scope) != null) return false

        // 查找当前scope的parentScope，有的话取出，没有的用rootScope
        val parentScopeOrNull = scope as? ScopeProvider<*>
        // Scopes that are not a ScopeProvider, or give no parent, hang under the root.
        val parentScope: Scope2 = parentScopeOrNull?.parentScope ?: rootScope

        // 父节点不存在则停止创建
        val parentNode = findNode(parentScope) ?: return false
        val types = findAllSuperScopeTypes(scope)
        // If the scope's class implements A and B, with B extending A, only B's registered
        // services are used.
        val minimalTypes = pruneSuperScopeTypes(types)
        val serviceEntries = lock.read {
            minimalTypes.flatMap { descriptors[it]?.entries ?: emptyList() }.asSequence()
        }
            .filter { (serviceCls, desc) ->
                // 过滤已有和不满足条件的
                findNode(scope)?.let { node -> node.lock.read { node.runningServices[serviceCls] } } == null
                        && (desc as ServiceDescriptor<T>).predicate?.matches(scope) ?: true
            }
            .map { (serviceCls, desc) -> desc.createServiceInstance(scope, serviceCls) }
            .toList()

        // 创建子节点 ScopeNode
        val node = parentNode.createChild(scope, serviceEntries) { node -> nodes.remove(node.scope) }
        // Entries are removed by the dispose callback passed above.
        nodes.put(scope, node)
        return true
        }
    }

    fun findNode(scope: Scope2): ScopeNode? = nodes[scope]

    /**
     * 注册 Service
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Scope2, S : Service2> registerService(
        scopeCls: Class<T>, serviceCls: Class<S>,
        createInstance: ((T, Class<S>) -> S)? = null,
        predicate: Scope2.Predicate2<T>? = null,
    ): Boolean = lock.write {
        // Insertion order here sets the start order of the services.
        descriptors.getOrPut(scopeCls, { LinkedHashMap() })
            .let { map ->
                if (!map.contains(serviceCls)) {
                    map[serviceCls] = ServiceDescriptor(
                        (createInstance ?: ServiceInstantiator(serviceCls)) as (Scope2, Class<out Service2>) -> Service2,
                        predicate
                    )
                    // The first registration for a service class wins; later ones leave it
                    // unchanged and return false.
                    return@write true
                }
                return@write false
            }
    }

    /**
     * 查找所有超类型 Scope
     */
    @Suppress("UNCHECKED_CAST")
    private fun findAllSuperScopeTypes(scope: Scope2): List<Class<out Scope2>> =
        // 获取类实现的所有 Scope 接口
        (scope::class.java
            .interfaces
            .filter { Scope2::class.java.isAssignableFrom(it) } as List<Class<out Scope2>>)
            .takeIf { it.isNotEmpty() }
        // 若没有，则使用自身类型
            ?: listOf(scope::class.java)

    /**
     * 裁剪作用域类型列表
     *
     *  只保留列表内，没有子类型也在列表中的元素
     */
    private fun pruneSuperScopeTypes(
        types: Iterable<Class<out Scope2>>,
    ): Set<Class<out Scope2>> {
        // Keeps only types with no subtype in the input, so [A, B] with B extending A gives {B}.
        val minimalTypes = mutableSetOf<Class<out Scope2>>()
        types.forEach { tx ->
            var superFlag = false
            val iter = minimalTypes.iterator()
            while (iter.hasNext()) {
                val txx = iter.next()
                // The new type is more specific, so its supertype already in the set is dropped.
                if (txx.isAssignableFrom(tx)) {
                    iter.remove()
                } else if (tx.isAssignableFrom(txx)) {
                    // A subtype is already present, so the new type is left out.
                    superFlag = true
                }
            }
            if (!superFlag) {
                minimalTypes += tx
            }
        }
        return minimalTypes
    }
}
