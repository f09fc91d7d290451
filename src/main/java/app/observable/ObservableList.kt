/*
 * Wraps a MutableList of BarrageItem so that every insertion marks the item VISIBLE and calls
 * onAdded, and every removal marks it HIDDEN and calls onRemoved. Reads go straight to delegate,
 * and iterators are wrapped so that removing or replacing while iterating notifies too. Most add
 * and remove paths first call BarrageUtils.checkMainThread, but clear and set do not. removeIf,
 * retainAll, replaceAll, streams, spliterator and subList throw UnsupportedOperationException, so
 * none of them can change the list without notice.
 */
package app.observable

import barrage.render.BarrageItem
import barrage.render.BarrageItem.State.HIDDEN
import barrage.render.BarrageItem.State.VISIBLE
import java.util.Spliterator
import java.util.function.Predicate
import java.util.function.UnaryOperator
import java.util.stream.Stream

class ObservableList(
	val listener: OnChangeListener,
	val delegate: MutableList<BarrageItem>,
) : MutableList<BarrageItem> {

	interface OnChangeListener {
		fun onAdded(item: BarrageItem)
		fun onRemoved(item: BarrageItem)
	}

	/**
	 * Passes reads through origin but overrides each mutator to notify; current holds the item
	 * from the last next or previous call, which remove and set report as removed.
	 */
	class ObservableListIterator(
		origin: MutableListIterator<BarrageItem>,
		val listener: OnChangeListener,
	) : MutableListIterator<BarrageItem> by origin {

		/**
		 * Named handle on origin, since the by-delegation target cannot be referenced inside
		 * overrides.
		 */
		val delegate = origin

		var current: BarrageItem? = null

		override fun add(element: BarrageItem) {
			// The listener hears of the element before it is inserted.
			element.state = VISIBLE
			listener.onAdded(element)
			delegate.add(element)
		}

		override fun next(): BarrageItem {
			return delegate.next().also { current = it }
		}

		override fun previous(): BarrageItem {
			return delegate.previous().also { current = it }
		}

		override fun remove() {
			// The delegate removes first, so if it throws, nothing is marked or reported.
			delegate.remove()
			current?.let {
				it.state = HIDDEN
				listener.onRemoved(it)
			}
		}

		override fun set(element: BarrageItem) {
			element.state = VISIBLE
			listener.onAdded(element)
			delegate.set(element)
			current?.let {
				it.state = HIDDEN
				listener.onRemoved(it)
			}
		}

	}

	override val size: Int
		get() = delegate.size

	override fun isEmpty(): Boolean = delegate.isEmpty()

	override fun contains(element: BarrageItem): Boolean = delegate.contains(element)

	override fun containsAll(elements: Collection<BarrageItem>): Boolean = delegate.containsAll(elements)

	override fun get(index: Int): BarrageItem = delegate[index]

	override fun indexOf(element: BarrageItem): Int = delegate.indexOf(element)

	/**
	 * Returns the list-iterator wrapper, so iterator().remove() still fires onRemoved.
	 */
	override fun iterator(): MutableIterator<BarrageItem> = ObservableListIterator(delegate.listIterator(), listener)

	override fun lastIndexOf(element: BarrageItem): Int = delegate.lastIndexOf(element)

	override fun listIterator(): MutableListIterator<BarrageItem> = ObservableListIterator(delegate.listIterator(), listener)

	override fun listIterator(index: Int): MutableListIterator<BarrageItem> = ObservableListIterator(delegate.listIterator(index), listener)

	override fun add(element: BarrageItem): Boolean {
		BarrageUtils.checkMainThread()
		// State and listener run even if the delegate reports no change.
		val added = delegate.add(element)
		element.state = VISIBLE
		listener.onAdded(element)
		return added
	}

	override fun add(index: Int, element: BarrageItem) {
		BarrageUtils.checkMainThread()
		delegate.add(index, element)
		element.state = VISIBLE
		listener.onAdded(element)
	}

	override fun addAll(elements: Collection<BarrageItem>): Boolean {
		BarrageUtils.checkMainThread()
		val added = delegate.addAll(elements)
		// Each element of the argument is reported in its iteration order, after all are inserted.
		for (element in elements) {
			element.state = VISIBLE
			listener.onAdded(element)
		}
		return added
	}

	override fun addAll(index: Int, elements: Collection<BarrageItem>): Boolean {
		BarrageUtils.checkMainThread()
		val added = delegate.addAll(index, elements)
		for (element in elements) {
			element.state = VISIBLE
			listener.onAdded(element)
		}
		return added
	}

	override fun clear() {
		// Listeners are told before the clear, while the elements are still in delegate.
		for (element in delegate) {
			element.state = HIDDEN
			listener.onRemoved(element)
		}
		delegate.clear()
	}

	override fun remove(element: BarrageItem): Boolean {
		BarrageUtils.checkMainThread()
		// The element is marked and reported whether or not it was present.
		val removed = delegate.remove(element)
		element.state = HIDDEN
		listener.onRemoved(element)
		return removed
	}

	override fun removeAll(elements: Collection<BarrageItem>): Boolean {
		BarrageUtils.checkMainThread()
		val removed = delegate.removeAll(elements)
		// Every argument element is reported, including any that were not present.
		for (element in elements) {
			element.state = HIDDEN
			listener.onRemoved(element)
		}
		return removed
	}

	override fun removeAt(index: Int): BarrageItem {
		BarrageUtils.checkMainThread()
		val item = delegate.removeAt(index)
		item.state = HIDDEN
		listener.onRemoved(item)
		return item
	}

	override fun set(index: Int, element: BarrageItem): BarrageItem {
		// The new element is reported as added before the old one is reported as removed; the old
		// one is returned.
		element.state = VISIBLE
		listener.onAdded(element)
		val old = delegate.set(index, element)
		old.state = HIDDEN
		listener.onRemoved(old)
		return old
	}

	override fun removeIf(filter: Predicate<in BarrageItem>): Boolean = throw UnsupportedOperationException()

	override fun replaceAll(operator: UnaryOperator<BarrageItem>) = throw UnsupportedOperationException()

	override fun retainAll(elements: Collection<BarrageItem>): Boolean = throw UnsupportedOperationException()

	override fun parallelStream(): Stream<BarrageItem> = throw UnsupportedOperationException()

	override fun spliterator(): Spliterator<BarrageItem> = throw UnsupportedOperationException()

	override fun stream(): Stream<BarrageItem> = throw UnsupportedOperationException()

	override fun subList(fromIndex: Int, toIndex: Int): MutableList<BarrageItem> = throw UnsupportedOperationException()

}
