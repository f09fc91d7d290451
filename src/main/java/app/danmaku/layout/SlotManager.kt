/*
 * Keeps one Slot2 per configured line and answers StateQuery calls by clamping slot offsets and
 * scales or by toggling occupancy of odd slots. Placement checks an index against both the
 * config's line count and the slot list. It stores the barrage when it reaches past the slot's
 * current item, then multiplies the barrage's scale by the slot's scale.
 */
package app.danmaku.layout

import app.barrage.controller.BarrageController2.DanmakuConfigWithRealHeight
import app.barrage.controller.BarrageController2.StateQuery
import app.barrage.controller.BarrageController2.DanmakuConfig
import barrage.render.BarrageItem

// 轨道选择与管理类
class SlotManager(initialConfig: DanmakuConfigWithRealHeight) : StateQuery {
	val slots: ArrayList<Slot2> = ArrayList() // 轨道配置列表
	val indices: ArrayList<Int> = ArrayList() // 轨道索引列表
	var callback: DanmakuConfig

	init {
		callback = initialConfig.lineConfig
		val lineCount = initialConfig.lineCount
		repeat(lineCount) { index ->
			slots.add(DefaultSlot(index, index % 2 == 0))
		}
	}

	// 位移低于6的恢复为6，缩放高于1的恢复为1
	override fun isHidden(): Boolean {
		var scaleReset = true
		var offsetReset = true
		for (slot in slots) {
			// The slot block sits left of &&, so every slot is clamped even after the flag turns
			// false. The flag stays true only if every offset was below 6.
			offsetReset = slot.run {
				val isDefault = offset < 6
				if (isDefault) offset = 6f
				isDefault
			} && offsetReset
		}
		for (slot in slots) {
			scaleReset = slot.run {
				val isDefault = slot.scale > 1f
				if (isDefault) scale = 1f
				isDefault
			} && scaleReset
		}
		// True when either property was reset on every slot. For example, offsets 3 and 8 give
		// false for offset, while scales 2 and 3 give true for scale.
		return offsetReset || scaleReset
	}

	// 将奇数轨道全部置为未占用
	override fun isPaused(): Boolean {
		for (pos in 1 until slots.size step 2) {
			slots[pos].occupied = false
		}
		return true
	}

	// 位移高于0的置为0，缩放低于1.5的置为1.5
	override fun isLocked(): Boolean {
		var scaleReset = true
		var offsetReset = true
		for (slot in slots) {
			offsetReset = slot.run {
				val isVertical = offset > 0
				if (isVertical) offset = 0f
				isVertical
			} && offsetReset
		}
		for (slot in slots) {
			scaleReset = slot.run {
				val isLock = slot.scale < 1.5f
				if (isLock) scale = 1.5f
				isLock
			} && scaleReset
		}
		return offsetReset || scaleReset
	}

	// 占用第一个空闲的奇数轨道
	override fun isDrawn(): Boolean {
		val index = slots.size
		// With fewer than two slots the loop never runs and the result is false.
		for (pos in 1 until index step 2) {
			if (!slots[pos].occupied) {
				slots[pos].occupied = true
				return true
			}
		}
		return false
	}

//===============================弹幕绑定===================================

	// 在指定位置放置
	fun place(index: Int, barrage: BarrageItem) {
		if (index < callback.lineCount && !isOutOfRange(index)) {
			assign(index, barrage)
			barrage.index = index
			// Index and scale are set even when assign kept the earlier item.
			barrage.scale *= slots[index].scale
		}
	}

	// 尝试分配轨道
	fun assign(index: Int, barrage: BarrageItem) {
		if (isOutOfRange(index)) return
		// An empty slot reports 0, so any barrage with a non-negative right edge takes it.
		if (barrage.bounds.right >= getRightBound(index)) {
			slots[index].barrage = barrage
		}
	}

//===============================边界检查===================================

	// 获取指定位置弹幕尾部的位置
	fun getRightBound(pos: Int): Float {
		if (isOutOfRange(pos)) {
			return Float.MAX_VALUE
		}
		val item = getItem(pos)
		if (item?.bounds != null) {
			return item.bounds.right
		}
		return 0f
	}

	// 查询指定位置处弹幕
	fun getItem(pos: Int): BarrageItem? {
		if (isOutOfRange(pos)) return null
		return slots[pos].barrage
	}

	// 检查位置是否越界
	fun isOutOfRange(pos: Int) = pos >= slots.size

}
