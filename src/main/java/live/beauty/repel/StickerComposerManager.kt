/*
 * Keeps one TreeNode per sticker, holding its panel, tag values, selection flag and timestamp, and
 * turns the selected nodes into calls on the composer held by composerConfig. Each call reads
 * isDiscreteSqliteEnabled to pick a store: in-memory lists (effectNodes, cachedNodes,
 * panelStickers) or discreteStore. Adding, removing or re-tagging a sticker goes through
 * addStickerInternal, removeSticker or updateTagValue and then refreshStickers, which chooses
 * coexisting nodes and sends only what changed since previousNodes. filterEffects matches
 * downloaded effects against cached nodes and queues their saved tag values in pendingTags, which
 * addStickerInternal later applies. Almost every method returns early while composerConfig is
 * null, and release() clears the state and sets it back to null.
 */
package live.beauty.repel

import android.annotation.SuppressLint
import android.os.Looper
import app.logging.LogUtils
import app.common.util.ResUtil
import app.live.sdk.broadcast.effect.ComposerNodeUtils
import commerce.filter.callback.EffectCenter
import app.live.sdk.broadcast.effect.api.EffectContextFactory
import commerce.filter.callback.EffectFilterRepository
import commerce.filter.callback.EffectFilterRepository.FilterApplyListener
import commerce.filter.callback.EffectFilterRepository.FilterListener
import commerce.filter.callback.EffectPanelState
import app.live.sdk.broadcast.effect.api.EffectPanels
import app.live.sdk.broadcast.effect.loader.EffectLoadStats
import app.perf.PerfReporter
import app.prefs.LivePluginProperties
import app.live.recharge2.Sticker
import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.common.utility.concurrent.TTExecutors
import com.google.gson.JsonParser
import com.ss.android.ugc.effectmanager.effect.model.Effect
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Centralizes logic to apply/remove/manage composer stickers across panels.
 */
class StickerComposerManager(
    val type: EffectContextFactory.Type
) : EffectFilterRepository {

    /**
     * Null means not ready: isConfigReady() reads this field, and release() sets it back to null,
     * which turns every gated method into a no-op.
     */
    var composerConfig: EffectPanelState? = null
    /**
     * refreshStickers skips any coexist panel whose count here is above zero; addStickerInternal
     * reports selected adds and removeSticker reports removals through updatePanel.
     */
    var panelCache: RepelListener = RepelHelper(type)

    /**
     * Copy-on-write, so each forEach below walks a snapshot and a listener may add or remove
     * listeners while being notified.
     */
    val changeListeners: MutableList<FilterListener> = CopyOnWriteArrayList<FilterListener>()
    /**
     * Notified at the end of every updateTagValue call and cleared in release().
     */
    val applyListeners = mutableListOf<FilterApplyListener>()
    /**
     * Live nodes in list mode; updates remove a node and add it back, so the most recently changed
     * node sits last.
     */
    val effectNodes = mutableListOf<TreeNode>()
    /**
     * Selection from the last refresh that got past the equality check; refreshStickers compares
     * against it to skip work.
     */
    val selectedNodes = mutableListOf<TreeNode>()
    /**
     * Nodes loaded from the database in list mode; getTagValue falls back to them, filterEffects
     * matches effects against them, and release() rebuilds them.
     */
    val cachedNodes = mutableListOf<TreeNode>()
    /**
     * Each entry pairs a cached node with the effect ids sharing its resource; addStickerInternal
     * consumes one matching entry per added sticker.
     */
    val pendingTags = mutableListOf<Pair<TreeNode, List<String>>>()
    /**
     * Panel name to the stickers registered under it, used to map node names back to Sticker
     * objects.
     */
    val panelStickers = hashMapOf<String, MutableList<Sticker>>()

    /**
     * Both stores are lazy; init touches only the one chosen by the mode at construction.
     */
    val discreteStore by lazy { DiscreteStickerStore(type.dbName) }
    val sqliteHelper by lazy { ComposerSqliteHelper(ResUtil.context, type.dbName) }

    /**
     * cleanup() runs from refreshStickers when an applied sticker of the STICKER panel carries the
     * background_photo_for_live param key.
     */
    val fileCleaner = PanelCache()

    /**
     * In discrete mode the store caches its database; otherwise the saved nodes are copied into
     * cachedNodes.
     */
    init {
        if (isDiscreteSqliteEnabled()) {
            discreteStore.cacheDatabase()
        } else {
            cachedNodes.addAll(sqliteHelper.getComposerNodeList())
        }
    }

    /**
     * Holds a TreeNode built from each node sent on the last refresh; matching by name and time
     * finds what changed, and matching by name alone finds what was dropped.
     */
    val previousNodes = arrayListOf<TreeNode>()

    /**
     * Updates the value of a tag of the given sticker, adding the sticker (unselected) first when it has no node yet.
     */
    fun updateTagValue(panel: String, sticker: Sticker, tag: String, value: Float, time: Long?) {
        // Without config nothing is stored and no listener is called.
        if (!isConfigReady()) return

        val existingNode = if (!isDiscreteSqliteEnabled()) {
            effectNodes.firstOrNull { it.name == sticker.effectName }
        } else {
            discreteStore.findNode(sticker)
        }
        // A sticker with no node is first added unselected and without a refresh; exists stays
        // false, so no refresh follows below either.
        val exists = if (existingNode == null) {
            addStickerInternal(panel, sticker, false, false, null)
            false
        } else {
            true
        }

        if (!isDiscreteSqliteEnabled()) {
            // Only the first node with the sticker's name that already has this tag is changed; a
            // node lacking the tag is left as is.
            for (node in effectNodes) {
                if (node.name != sticker.effectName) continue
                val tagValue = node.tags.firstOrNull { it.name == tag }
                if (tagValue != null) {
                    // An unchanged value with no explicit time returns before the apply listeners
                    // run.
                    if (tagValue.value == value && time == null) return
                    node.tags.remove(tagValue)
                    tagValue.value = value
                    node.tags.add(tagValue)
                    // Moving the node to the end with a fresh time makes refreshStickers see a new
                    // name and time pair and resend it.
                    effectNodes.remove(node)
                    node.time = time ?: System.currentTimeMillis()
                    effectNodes.add(node)
                    break
                }
            }
        } else {
            discreteStore.updateTag(sticker, tag, value, time)
        }

        LogUtils.debug(
            "LiveComposerManagerB",
            "update tag value tag:$tag value:$value"
        )

        // A tag change leaves the selection set unchanged, so the refresh is forced (exists is
        // true here) to get past the equality check.
        if (exists) {
            refreshStickers(exists)
        }

        // Reached whether or not a tag was found on the node.
        applyListeners.forEach { it.onFilterApplied(panel, sticker, tag, value) }
    }

    /**
     * Recompute the selected sticker list and apply unified composer nodes.
     */
    @Synchronized
    fun refreshStickers(force: Boolean = false) {
        LogUtils.debug("LiveComposerManagerB", "show sticker: ${Thread.currentThread()}")
        if (!isConfigReady()) return
        val nextSelected = mutableListOf<TreeNode>()
        val groupIds = arrayListOf<Int>()
        var needMockFace = false
        // Coexist entries are walked in config order, so nodes of earlier panels decide which
        // group ids later nodes must share.
        composerConfig?.coexists?.forEach { composerCoexist ->
            val panel = composerCoexist.panel
            if (panelCache.getPanelCount(panel) > 0) return@forEach
            if (!LivePluginProperties.LIVE_ENABLE_SMALL_BEAUTY.getValue(type) && panel == EffectPanels.SMALL_BEAUTY) return@forEach

            val candidates = if (!isDiscreteSqliteEnabled()) {
                effectNodes.filter { it.panel == panel && it.isSelected }
            } else {
                discreteStore.getStickersForPanel(panel)
            }

            // Greedy narrowing: the first kept node seeds groupIds and each later node is kept
            // only if it shares an id, which then shrinks the set. Example: [1,2] is kept (set
            // [1,2]), [2,3] is kept (set [2]), and [1] is dropped.
            candidates.forEach { node ->
                if (containsAnyId(groupIds, node.groupIds)) {
                    if (groupIds.isEmpty()) {
                        groupIds.addAll(node.groupIds)
                    } else {
                        groupIds.retainAll(node.groupIds)
                    }
                    if (!needMockFace && node.needMockFace) {
                        needMockFace = true
                    }
                    nextSelected.add(node)
                }
            }
        }
        // Compares as sets, ignoring order and duplicates; force skips the comparison.
        if (!force && selectedNodes.containsAll(nextSelected) && nextSelected.containsAll(selectedNodes)) {
            return
        }
        // Usage is reported before selectedNodes is replaced.
        if (PerfReporter.isEnabled()) {
            saveUsedFlags()
        }
        selectedNodes.clear()
        selectedNodes.addAll(nextSelected)
        composerConfig?.composer?.enableMockFace(needMockFace)

        // In commodity no-filter mode with the switch on (read for the DEFAULT type), the
        // commodity filter stickers are registered under FILTER and the commodity filter builds
        // the node list.
        val processed =
            if (LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG.value.enableCommodityNoFilterMode == true) {
                val isFilterClose = LivePluginProperties.LIVE_COMMODITY_NO_FILTER_SWITCH.getValue(
                    EffectContextFactory.Type.DEFAULT
                )
                if (isFilterClose) {
                    setPanelStickers(
                        EffectCenter.get(type).effectChannel().commodityFilter().getFilterStickers()
                    )
                    EffectCenter.get(type).effectChannel().commodityFilter()
                        .filterNodes(selectedNodes)
                } else {
                    selectedNodes
                }
            } else {
                selectedNodes
            }
        val nodesMatrix = ComposerNodeUtils.filterNodes(processed)

        val diffFilters = mutableListOf<TreeNode>()
        // A node counts as changed when no previous node has the same name and time; after
        // setLoading(true) every node does.
        nodesMatrix.forEach { newNodes ->
            if (previousNodes.none { it.name == newNodes.name && it.time == newNodes.time }) {
                diffFilters.add(newNodes)
            }
        }

        // When every node changed (including an empty list, where 0 equals 0), the full set
        // replaces the composer's nodes; otherwise only changed nodes are sent.
        if (diffFilters.size == nodesMatrix.size) {
            setComposerNodes(diffFilters)
        } else {
            // With recessive nodes present, they are added first, then the composer and music
            // holder are cleared and the merged nodes are added.
            val recessiveNodes = ComposerNodeUtils.diffNodes(diffFilters, type)
            SelectedMusicHolder.setTime(LivePluginProperties.LIVE_EFFECT_CHANGE_TIME.getValue(type).toLong())
            if (recessiveNodes.isEmpty()) {
                addComposerNodes(diffFilters)
            } else {
                addComposerNodes(recessiveNodes)
                composerConfig?.composer?.clear()
                SelectedMusicHolder.clear()
                addComposerNodes(ComposerNodeUtils.mergeNodes(diffFilters, type))
            }
        }

        // Names present last time but absent now are removed; the result is -1 when there is no
        // composer.
        val removedNodes = previousNodes.filter { rm ->
            nodesMatrix.none { it.name == rm.name }
        }

        val removePaths = ComposerNodeUtils.toPaths(removedNodes, true)
        val removedRet = composerConfig?.composer?.removeComposerNodes(removePaths) ?: -1
        SelectedMusicHolder.record(removedNodes, removePaths, removedRet)
        previousNodes.clear()
        // Snapshot for the next call's diff.
        nodesMatrix.forEach { previousNodes.add(TreeNode(it)) }

        // cleanup() runs once for each applied STICKER-panel sticker whose param keys contain the
        // background photo key.
        getFiltersByCategory(EffectPanels.STICKER).forEach { filter ->
            if ((filter.paramKeys ?: arrayListOf()).contains("background_photo_for_live")) {
                fileCleaner.cleanup()
            }
        }
    }

    /**
     * Reports the currently used effects of the default scene to PerfReporter.
     */
    fun saveUsedFlags() {
        // Always reports the DEFAULT scene, whatever this manager's type, and does nothing when
        // that EffectCenter is missing.
        val effectCenter = EffectCenter.get(EffectContextFactory.Type.DEFAULT) ?: return
        PerfReporter.getInstance().reportEffectUsage(effectCenter.effectChannel(), effectCenter.composerManager())
    }

    override fun getPanelCount(panel: String): Int = panelCache.getPanelCount(panel)

    /**
     * In list mode live nodes win over cached ones; null for a missing node or tag, and also for a
     * tag that exists with no value.
     */
    override fun getTagValue(effectId: String, tag: String): Float? {
        val node = if (!isDiscreteSqliteEnabled()) {
            effectNodes.firstOrNull { it.name == effectId }
                ?: cachedNodes.firstOrNull { it.name == effectId }
                ?: return null
        } else {
            discreteStore.findNodeById(effectId) ?: return null
        }

        return node.tags.firstOrNull { it.name == tag }?.value
    }

    override fun filterEffects(
        panel: String,
        allSticker: List<Effect>,
        isDownload: (Effect) -> Boolean
    ) {
        // Only configured panels are handled, and only while some node is still cached.
        if (!isConfigReady()) return
        if (!(composerConfig?.panels ?: arrayListOf()).contains(panel)) return
        if (!isDiscreteSqliteEnabled() && cachedNodes.isEmpty() || isDiscreteSqliteEnabled() && discreteStore.isEmptyStore()) return

        // Effects with no extra are kept, as are those whose extra has no ab_group key. With the
        // key, an effect is kept only when the setting equals it: {"ab_group":2} stays with
        // setting 2 and is dropped with 3 or null. Parse failures count as outside the group and
        // are dropped.
        val filterEffects = allSticker.filter {
            if (it.extra.isNullOrEmpty()) {
                return@filter true
            }
            var hasAbGroup = false
            val inAbGroup = try {
                val root = JsonParser().parse(it.extra).asJsonObject
                hasAbGroup = root.has("ab_group")
                if (hasAbGroup) {
                    val abGroup = LiveEffectSettingKeys.LIVE_SMALL_BEAUTY_AB_GROUP.value
                    abGroup != null && abGroup == root.get("ab_group").asInt
                } else {
                    false
                }
            } catch (e: Throwable) {
                LogUtils.errorThrowable("LiveSmallItemBeautyDialogFragment", e)
                hasAbGroup = true
                false
            }
            !(hasAbGroup && !inAbGroup)
        }.map { effect ->
            Pair(effect, allSticker.filter { it.resourceId == effect.resourceId }
                .map { it.effectId })
        }

        filterEffects.forEach { (effect, groupIds) ->
            // effect type 1: a group whose child effects are handled one by one
            if (effect.effectType == 1 && !CollectionUtils.isEmpty(effect.childEffects)) {
                // Sibling ids are taken among the children only, and the parent's resource id is
                // passed on as groupId.
                effect.childEffects?.map { child ->
                    Pair(child, effect.childEffects?.filter { it.resourceId == child.resourceId }?.map { it.effectId }
                        ?: emptyList())
                }?.forEach { (child, childGroupIds) ->
                    addPendingTag(panel, child, effect.resourceId, childGroupIds, isDownload)
                }
            } else {
                addPendingTag(panel, effect, null, groupIds, isDownload)
            }
        }

        // The panel's cached nodes are dropped once matched, so a later call for this panel finds
        // none of them.
        if (!isDiscreteSqliteEnabled()) {
            cachedNodes.removeAll(cachedNodes.filter { it.panel == panel })
        } else {
            discreteStore.filterPanel(panel)
        }
    }

    /**
     * Panel to effect name to sticker for selected nodes; a node with no registered sticker is
     * left out.
     */
    override fun getFilterMap(): Map<String, Map<String, Sticker>> {
        if (isDiscreteSqliteEnabled()) {
            return discreteStore.getFilterMap()
        }
        val map = hashMapOf<String, HashMap<String, Sticker>>()

        val stickers = effectNodes.filter {
            panelStickers.containsKey(it.panel) && it.isSelected
        }

        stickers.forEach { node ->
            if (!map.containsKey(node.panel)) {
                map[node.panel] = HashMap()
            }
            val panelMap = map[node.panel]!!
            if (!panelMap.containsKey(node.name)) {
                val sticker = panelStickers[node.panel]?.firstOrNull { it.effectName == node.name }
                sticker?.let { panelMap[it.effectName!!] = it }
            }
        }
        return map
    }

    override fun addListener(listener: FilterListener) {
        // A listener already present is not added twice.
        if (!changeListeners.contains(listener)) changeListeners.add(listener)
    }

    /**
     * Clearing previousNodes makes the next refresh with a non-empty selection resend the full
     * list through setComposerNodes.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) previousNodes.clear()
        if (loading) selectedNodes.clear()
        refreshStickers(force = false)
    }

    /**
     * Forces a refresh of the current selection; no node is removed.
     */
    override fun clearFilters() = refreshStickers(true)

    override fun removeListener(listener: FilterListener) {
        changeListeners.remove(listener)
    }

    /**
     * A null time means an unchanged value is ignored.
     */
    override fun applyFilter(panel: String, sticker: Sticker, tag: String, value: Float) =
        updateTagValue(panel, sticker, tag, value, null)

    /**
     * Apply sticker to the composer pipeline (enable). This will also trigger a refresh.
     */
    @SuppressLint("CI_ByteDanceKotlinRules_List_Contains_Not_Allow")
    override fun enableFilter(panel: String, sticker: Sticker) {
        // the sticker must be added on the main thread
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            // Off the main thread the add is posted, so this returns before the node exists.
            AndroidSchedulers.mainThread().scheduleDirect {
                addStickerInternal(panel, sticker, true)
            }
        } else {
            addStickerInternal(panel, sticker, true)
        }
    }

    /**
     * Removes the sticker from the panel and refreshes the composer.
     */
    override fun disableFilter(panel: String, sticker: Sticker) {
        removeSticker(panel, sticker, true)
    }

    /**
     * Remove filter stickers from a panel.
     */
    override fun removeFilter(panel: String) {
        // In list mode every node of the panel, selected or not, maps to its registered sticker;
        // unregistered ones are skipped. Each removal runs its own refresh.
        val stickers = if (!isDiscreteSqliteEnabled()) {
            effectNodes.filter { it.panel == panel }.map { node ->
                panelStickers[node.panel]?.firstOrNull { it.effectName == node.name }
            }
        } else {
            discreteStore.stickersOf(panel)
        }
        stickers.filterNotNull().forEach { removeSticker(panel, it, true) }
    }

    /**
     * Get currently applied stickers of a panel.
     */
    override fun getFiltersByCategory(panel: String): List<Sticker> {
        // Duplicate names collapse into one entry; the result's order follows the HashMap and is
        // unspecified.
        if (isDiscreteSqliteEnabled()) return discreteStore.getSelectedStickers(panel)

        val data = HashMap<String?, Sticker>()
        if (!panelStickers.containsKey(panel)) return data.values.toList()

        effectNodes.filter { it.panel == panel && panelStickers.containsKey(it.panel) && it.isSelected }
            .forEach { node ->
                if (!data.containsKey(node.name)) {
                    panelStickers[panel]?.firstOrNull { it.effectName == node.name }
                        ?.let { data[it.effectName] = it }
                }
            }

        return data.values.toList()
    }

    /**
     * Set list of composer nodes for composer.
     *
     * @param composerNodes list of composer nodes
     */
    fun setComposerNodes(composerNodes: List<TreeNode>) {
        // The new engine receives node paths plus extra properties taken from the registered
        // stickers; the older path sends paths only. ret is -1 without a composer.
        if (LiveConfigSettingKeys.LIVE_ENABLE_EFFECT_NEW_ENGINE.value) {

            val nodePaths = ComposerNodeUtils.toPaths(composerNodes, false)
            val nodeProperties = if (isDiscreteSqliteEnabled()) {
                ComposerNodeUtils.getExtra(discreteStore.stickerMap, nodePaths)
            } else {
                ComposerNodeUtils.getExtra(panelStickers, nodePaths)
            }
            val ret =
                composerConfig?.composer?.setComposerNodes(nodePaths, nodeProperties) ?: -1
            SelectedMusicHolder.logSetNodes(
                composerNodes,
                nodePaths,
                nodeProperties,
                ret
            )
        } else {
            val ret = composerConfig?.composer?.setComposerNodePaths(
                ComposerNodeUtils.toPaths(
                    composerNodes,
                    false
                )
            ) ?: -1
            LogUtils.debug(
                "LiveComposerManagerB",
                "show sticker composer: set $composerNodes return: $ret"
            )
        }
    }

    /**
     * Add list of composer nodes for live.
     *
     * @param composerNodes list of composer nodes
     */
    fun addComposerNodes(composerNodes: List<TreeNode>) {
        // Same split as setComposerNodes, but the new engine updates rather than replaces the
        // current nodes.
        if (LiveConfigSettingKeys.LIVE_ENABLE_EFFECT_NEW_ENGINE.value) {
            val nodePaths = ComposerNodeUtils.toPaths(composerNodes, false)
            val nodeProperties = if (isDiscreteSqliteEnabled()) {
                ComposerNodeUtils.getExtra(discreteStore.stickerMap, nodePaths)
            } else {
                ComposerNodeUtils.getExtra(panelStickers, nodePaths)
            }

            val ret =
                composerConfig?.composer?.updateComposerNodes(nodePaths, nodeProperties) ?: -1

            SelectedMusicHolder.logAddNodes(
                composerNodes,
                nodePaths,
                nodeProperties,
                ret
            )
        } else {
            composerConfig?.composer?.addComposerNodes(
                ComposerNodeUtils.toPaths(
                    composerNodes,
                    false
                )
            )
            LogUtils.debug("LiveComposerManagerB", "show sticker composer: add $composerNodes")
        }
    }

    /**
     * Insert or update the node of a sticker, optionally refreshing the composer and notifying listeners.
     */
    fun addStickerInternal(
        panel: String, sticker: Sticker, refresh: Boolean, select: Boolean = true, time: Long? = null
    ) {
        if (!isConfigReady()) return
        // Listeners hear onFilterAdded even when the node turns out unchanged and the method
        // returns early.
        changeListeners.forEach { it.onFilterAdded(panel, sticker) }
        // Only selecting adds are recorded.
        if (select) EffectCenter.get(type).effectChannel().stickerRecorder().record(panel, sticker)

        registerSticker(panel, sticker)

        val node = if (!isDiscreteSqliteEnabled()) {
            effectNodes.firstOrNull { it.name == sticker.effectName }
        } else {
            discreteStore.findNode(sticker)
        }
        if (node != null) {
            // Same selection and no explicit time: nothing else happens, so no refresh and no
            // onFilterChanged.
            if (node.isSelected == select && time == null) return
            val wasSelected = node.isSelected
            // The node is taken out and added back so it moves to the end with a new time and tags
            // merged from the sticker's config.
            if (isDiscreteSqliteEnabled()) {
                discreteStore.removeNode(node)
            } else {
                effectNodes.remove(node)
            }
            val tags = mergeTags(sticker, node.tags)
            node.tags.clear()
            node.tags.addAll(tags)
            node.time = time ?: System.currentTimeMillis()
            node.isSelected = select
            if (isDiscreteSqliteEnabled()) {
                discreteStore.addNode(node)
            } else {
                effectNodes.add(node)
            }
            // When only the time changed, the pending tags, panel cache, refresh and change
            // listeners are all skipped.
            if (wasSelected == select) return
        } else {
            // registerSticker above set needMockFace from the config whenever it was null, so the
            // non-null assertion holds.
            val newNode = TreeNode(
                panel,
                sticker.effectName,
                sticker.resourceId,
                sticker.path,
                sticker.needMockFace!!,
                time ?: System.currentTimeMillis()
            )
            newNode.isSelected = select
            newNode.groupIds.addAll(sticker.coexistGroups)
            val tags = mergeTags(sticker, newNode.tags)
            newNode.tags.clear()
            newNode.tags.addAll(tags)
            if (isDiscreteSqliteEnabled()) {
                discreteStore.addNode(newNode)
            } else {
                effectNodes.add(newNode)
            }
        }

        // Only the first pending entry whose node shares the resource id, or whose sibling ids
        // include this effect, is applied and removed.
        pendingTags.firstOrNull {
            it.first.resourceId == sticker.resourceId || it.second.contains(sticker.effectName)
        }?.let { pendingTag ->
            applyPendingTags(panel, pendingTag.first, sticker)
            pendingTags.remove(pendingTag)
        }

        if (select) panelCache.updatePanel(true, panel, sticker)
        if (refresh) refreshStickers()
        changeListeners.forEach { it.onFilterChanged(true, panel, sticker) }
    }

    /**
     * Fills in the coexist groups and mock face flag of a sticker and keeps it under its panel.
     */
    fun registerSticker(panel: String, sticker: Sticker) {
        if (!isConfigReady()) return
        // Coexist groups are filled only when empty, with the ids of every coexist entry for the
        // panel.
        if (sticker.coexistGroups.isEmpty()) {
            composerConfig?.coexists?.filter { it.panel == panel }?.forEach {
                sticker.coexistGroups.addAll(it.coexistIds)
            }
        }
        if (sticker.needMockFace == null) {
            sticker.needMockFace = composerConfig?.mockFacePanels?.contains(panel) ?: false
        }
        if (isDiscreteSqliteEnabled()) {
            discreteStore.addOwner(sticker, panel)
        } else {
            if (!panelStickers.containsKey(panel)) {
                panelStickers[panel] = mutableListOf()
            }
            panelStickers[panel]?.add(sticker)
        }
    }

    /**
     * Applies the tag values remembered on a cached node to the sticker that has just been added.
     */
    fun applyPendingTags(panel: String, node: TreeNode, sticker: Sticker) {
        // Only tags that hold a value and that the sticker declares in tagConfigs are applied; the
        // cached node's time is passed on, which gets past updateTagValue's unchanged-value return
        // and forces a refresh.
        for (tagNode in node.tags) {
            if (tagNode.value == null) continue
            if (sticker.tagConfigs.firstOrNull { it.tag == tagNode.name } != null) {
                updateTagValue(panel, sticker, tagNode.name, tagNode.value ?: 0f, node.time)
            }
        }
    }

    /**
     * Remove a sticker from a panel and unapply it centrally.
     */
    fun removeSticker(panel: String, sticker: Sticker, refresh: Boolean) {
        if (!isConfigReady()) return
        // The node is deleted, except in persist panels, where it is kept unselected so its tag
        // values remain. No node means no panel update and no listener call.
        if (!isDiscreteSqliteEnabled()) {
            val node = effectNodes.firstOrNull { it.name == sticker.effectName } ?: return
            effectNodes.remove(node)
            if ((composerConfig?.persistPanels ?: ArrayList()).contains(node.panel)) {
                node.isSelected = false
                effectNodes.add(node)
            }
        } else {
            val node = discreteStore.findNode(sticker) ?: return
            discreteStore.removeNode(node)
            if ((composerConfig?.persistPanels ?: ArrayList()).contains(node.panel)) {
                node.isSelected = false
                discreteStore.addNode(node)
            }
        }
        panelCache.updatePanel(false, panel, sticker)
        if (refresh) refreshStickers()
        changeListeners.forEach { it.onFilterChanged(false, panel, sticker) }
    }

    /**
     * Registers the given stickers under the filter panel.
     */
    fun setPanelStickers(composerStickers: List<Sticker>) {
        // In list mode a sticker already registered under FILTER (by equals) is not added again.
        composerStickers.forEach {
            if (isDiscreteSqliteEnabled()) {
                discreteStore.addOwner(it, EffectPanels.FILTER)
            } else {
                if (!panelStickers.containsKey(EffectPanels.FILTER)) {
                    panelStickers[EffectPanels.FILTER] = mutableListOf()
                }
                val current = panelStickers[EffectPanels.FILTER]
                if (current != null && !current.contains(it)) {
                    current.add(it)
                }
            }
        }
    }

    override fun release() {
        if (!isConfigReady()) return
        // Cached nodes of panels with no live node are carried into effectNodes, then cachedNodes
        // is rebuilt from the live nodes of configured panels. Example: live panel A, cached A and
        // B gives cached A replaced by live A, and B kept.
        if (!isDiscreteSqliteEnabled()) {
            val panels = ArrayList<String>()
            for (node in effectNodes) {
                if (!panels.contains(node.panel)) {
                    panels.add(node.panel)
                }
            }
            for (node in cachedNodes) {
                if (!panels.contains(node.panel)) {
                    effectNodes.add(node)
                }
            }
            cachedNodes.clear()
            cachedNodes.addAll(effectNodes.filter {
                (composerConfig?.panels ?: ArrayList()).contains(it.panel)
            })
        }
        // The composer is emptied and hidden; a throw is logged so the rest of the teardown still
        // runs.
        if (composerConfig?.composer != null) {
            try {
                composerConfig?.composer?.setComposerNodePaths(arrayOf())
                composerConfig?.composer?.hide()
            } catch (e: Throwable) {
                LogUtils.errorThrowable("LiveComposerManagerB", e)
            }
        }
        if (isDiscreteSqliteEnabled()) {
            discreteStore.release()
        } else {
            effectNodes.clear()
            panelStickers.clear()
            // Submitted after the lists are cleared; the task holds this manager.
            saveComposerNodes()
        }
        changeListeners.clear()
        applyListeners.clear()
        selectedNodes.clear()
        previousNodes.clear()
        composerConfig = null
        panelCache.release()
        fileCleaner.release()
    }

    /**
     * Persists the composer nodes in the background.
     */
    fun saveComposerNodes() {
        // Runs on the normal executor and returns at once.
        TTExecutors.getNormalExecutor().submit(ComposerPersistTask(this))
    }

    /**
     * Whether config is ready; logs error when not.
     */
    fun isConfigReady(): Boolean {
        // Logs on every failed check, so a manager without config logs once for each gated call.
        if (composerConfig == null) {
            LogUtils.error("LiveComposerManagerB", "config is null")
            return false
        }
        return true
    }

    /**
     * Merges the existing tags with the tag configs and extra tags of the sticker.
     */
    fun mergeTags(sticker: Sticker, tags: List<ComposerTag>): ArrayList<ComposerTag> {
        // Existing valued tags win over defaults. Each config with no valued tag replaces any
        // same-named tags with one holding the resolved default, and extra tags not yet present
        // are added without a value. Example: [smooth=0.4] with configs smooth and white keeps
        // smooth and adds white.
        val result = ArrayList<ComposerTag>()
        result.addAll(tags)
        val missingConfigs = sticker.tagConfigs.filter { config ->
            result.none { it.name == config.tag && it.value != null }
        }
        for (config in missingConfigs) {
            val iterator = result.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().name == config.tag) {
                    iterator.remove()
                }
            }
            val tagNode = ComposerTag(config.tag)
            tagNode.value = ComposerNodeUtils.resolveTagValue(config, config.value)
            result.add(tagNode)
        }
        val missingTags = sticker.extraTags.filter { tag -> result.none { it.name == tag } }
        for (tag in missingTags) {
            result.add(ComposerTag(tag))
        }
        return result
    }

    /**
     * Read on every call, so each method follows the setting's current value.
     */
    fun isDiscreteSqliteEnabled(): Boolean =
        LiveEffectSettingKeys.LIVE_ENABLE_DISCRETE_SQLITE_OPERATION.value

    /**
     * Whether [list] is empty or shares at least one id with [other].
     */
    fun containsAnyId(list: List<Int>, other: List<Int>): Boolean {
        // An empty list matches anything, which lets refreshStickers always keep the first
        // candidate.
        if (list.isEmpty()) return true

        for (item in list) {
            if (other.contains(item)) {
                return true
            }
        }

        return false
    }

    @SuppressLint("CheckResult")
    fun addPendingTag(
        panel: String, sticker: Effect, groupId: String?,
        groupIds: List<String>, isDownload: (Effect) -> Boolean
    ) {
        // When the effect is not downloaded, every matching cached node is queued in pendingTags
        // and no fetch starts; when it is downloaded, only the first match is fetched and handed
        // to TagUpdateSubscriber. The subscription result is discarded.
        val callback = TagUpdateCallback(this, groupId, panel)
        val candidates = if (!isDiscreteSqliteEnabled()) {
            cachedNodes
        } else {
            discreteStore.nodesList()
        }
        val effectNode = candidates.firstOrNull { node ->
            if (!isDownload(sticker)) {
                if (node.resourceId == sticker.resourceId || groupIds.contains(node.name)) {
                    pendingTags.add(Pair(node, groupIds))
                }
                return@firstOrNull false
            }
            return@firstOrNull node.resourceId == sticker.resourceId || groupIds.contains(node.name)
        }

        if (effectNode != null) {
            EffectLoadStats.fetchEffect(sticker)
                .subscribe(TagUpdateSubscriber(effectNode, sticker, callback))
        }
    }
}
