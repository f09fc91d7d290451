/*
 * Replaces the manager's node list with each reported list, then clears every node's selection.
 */
package live.beauty.repel

class NodeSyncListener(owner: NodeManager) : NodeManager.NodeListener {
    val owner: NodeManager = owner
    override fun onNodesChanged(nodes: ArrayList<TreeNode>) {
        owner.nodes.clear()
        owner.nodes.addAll(nodes)
        owner.clearSelection()
    }
}
