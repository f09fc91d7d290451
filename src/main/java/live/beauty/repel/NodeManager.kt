/*
 * Keeps an in-memory list of tree nodes, each with its own selection flag, next to a separate list
 * of names. It opens the node database lazily through getDatabase. Removal takes a node out of the
 * list and, if its name is in nodeNames, also deletes it from the database.
 */
package live.beauty.repel

import app.common.util.ResUtil

class NodeManager(dbName: String) {
    val nodes = mutableListOf<TreeNode>()
    val nodeNames = mutableListOf<String>()
    /**
     * The database is built on the first getDatabase call, so creating a manager touches no
     * storage.
     */
    val nodeDb = lazy {
        NodeDatabase(ResUtil.context, dbName)
    }

    fun removeNode(node: TreeNode) {
        if (nodes.contains(node)) {
            nodes.remove(node)
        }
        if (nodeNames.contains(node.name)) {
            // Only nodes known to the database get a deletion record
            getDatabase().deleteNode(node)
        }
    }

    fun getSelectedNodes(): List<TreeNode> {
        val result = mutableListOf<TreeNode>()
        nodes.forEach {
            if (it.selected) {
                result.add(it)
            }
        }
        return result
    }

    fun clearSelection() {
        nodes.forEach {
            it.selected = false
        }
    }

    fun getDatabase(): NodeDatabase = nodeDb.value

    interface NodeListener {
        fun onNodesChanged(nodes: ArrayList<TreeNode>)
    }
}
