/*
 * Keeps a directed dependency graph between ParentKind values, plus a level for each node, in maps
 * that the caller owns and passes into every call. addDependency uses isReachable to refuse
 * self-loops and cycles and to skip edges already implied by a path. It then appends the edge and
 * calls updateLevel, which raises the level of each reachable target above its source. Each method
 * first offers the call to PatchProxy and returns early when a redirect handles it.
 */
package app.layer.constraint

import app.layer.core.ParentKind
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DependencySorter {
    /**
     * Passed to every PatchProxy.proxy call in this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Depth-first search with no visited set, so it ends only while the graph has no cycle.
     * addDependency keeps the graph acyclic as long as it is the only writer.
     */
    fun isReachable(
        dependencyGraph: MutableMap<ParentKind, MutableList<ParentKind>>,
        from: ParentKind,
        to: ParentKind
    ): Boolean {
        // 使用 PatchProxyResult 来处理方法重定向
        val result = PatchProxy.proxy(
            arrayOf(
                dependencyGraph,
                from,
                to
            ), // paramArrayOfObject
            this, // paramObject (In Kotlin, 'this' refers to the current object, so it's not nullable)
            changeQuickRedirect, // paramChangeQuickRedirect
            false, // paramBoolean
            8593
        ) // paramInt

        // 检查结果是否支持重定向
        if (result.isSupported) {
            // 如果支持重定向，返回重定向结果
            return result.result as Boolean
        }

        // 获取该节点的所有邻接节点
        val neighbors = dependencyGraph[from]

        // A node with no entry has no outgoing edges, so the result is false.
        if (neighbors != null) {
            if (neighbors.contains(to)) {
                return true
            }
            for (neighbor in neighbors) {
                if (isReachable(dependencyGraph, neighbor, to)) {
                    return true
                }
            }
        }

        return false
    }


    fun addDependency(
        dependencyGraph: MutableMap<ParentKind, MutableList<ParentKind>>,
        levels: MutableMap<ParentKind, Int>,
        from: ParentKind,
        to: ParentKind
    ) {
        // When the redirect is supported, the graph and levels stay untouched.
        if (PatchProxy.proxy(
                arrayOf(
                    dependencyGraph,
                    levels,
                    from,
                    to
                ), this, changeQuickRedirect, false, 8588
            ).isSupported
        ) {
            return
        }
        // 检查是否形成环路
        if (from == to || isReachable(dependencyGraph, to, from)) {
            // If from is to itself or already reachable from to, adding from -> to would close a
            // loop, so the edge is refused before anything changes.
            throw CircularDependencyException("发现了循环依赖")
        }

        // 防止重复添加依赖关系
        if (isReachable(dependencyGraph, from, to)) {
            // Transitive edges are skipped. With A->B and B->C present, adding A->C returns here
            // and stores nothing.
            return  // 已经存在依赖关系，不再重复添加
        }

        // 添加依赖关系
        if (!dependencyGraph.containsKey(from)) {
            dependencyGraph[from] = ArrayList()
        }
        // The key was just ensured, so this add always runs.
        dependencyGraph[from]?.add(to) // 安全添加依赖
        // 更新节点的层级
        updateLevel(dependencyGraph, levels, from)
    }

    /**
     * 更新节点层级
     */
    fun updateLevel(
        dependencyGraph: MutableMap<ParentKind, MutableList<ParentKind>>,
        levels: MutableMap<ParentKind, Int>,
        element: ParentKind
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    dependencyGraph,
                    levels,
                    element
                ), this, changeQuickRedirect, false, 8586
            ).isSupported
        ) {
            return
        }
        // A node never seen before starts at level 0.
        val level = levels[element] ?: 0
        if (!levels.containsKey(element)) {
            levels[element] = level
        }
        val neighbors = dependencyGraph[element]
        if (neighbors != null) {
            for (neighbor in neighbors) {
                if (levels.containsKey(neighbor)) {
                    // A neighbour already deeper than element is left alone, and its subtree is
                    // not walked again. Example: A=0, B=0 and an edge A->B sets B=1.
                    if (level >= levels[neighbor]!!) {
                        levels[neighbor] = level + 1
                        updateLevel(dependencyGraph, levels, neighbor)
                    }
                } else {
                    levels[neighbor] = level + 1
                    updateLevel(dependencyGraph, levels, neighbor)
                }
            }
        }
    }
}
