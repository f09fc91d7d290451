/*
 * Buffers cards in one of two stores chosen at construction: a FIFO deque bounded by capacity, or
 * a FixedSizePriorityQueue ordered by ItemComparator. Each method dispatches on the prioritized
 * flag, and only the chosen store is created, so the other field stays null.
 */
package app.queue;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.card.CardBase;
import app.chat.message.monitor.ItemComparator;

import java.util.AbstractCollection;
import java.util.ArrayDeque;

/**
 * Deprecated.
 */
@Deprecated
public class MessageBuffer2<T extends CardBase> {

  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  public final int capacity;
  public final boolean prioritized;
  public ArrayDeque<T> fifoQueue;
  public FixedSizePriorityQueue<T> priorityQueue;

  public MessageBuffer2(boolean prioritized, int capacity) {
    this.prioritized = prioritized;
    this.capacity = capacity;
    if (prioritized) {
      // With keepLargest false, a full queue evicts the last element by ItemComparator, while poll
      // takes from the first end.
      priorityQueue = new FixedSizePriorityQueue<>(capacity, new ItemComparator(), false);
    } else {
      // The capacity here is only an initial size; the bound is enforced in add.
      fifoQueue = new ArrayDeque<>(capacity);
    }
  }

  public void clear() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70869).isSupported) {
      return;
    }
    // Null checks are needed because only one store exists.
    if (fifoQueue != null) {
      fifoQueue.clear();
    }
    if (priorityQueue != null) {
      priorityQueue.clear();
    }
  }

  public AbstractCollection<T> getQueue() {
    return prioritized ? priorityQueue : fifoQueue;
  }

  public boolean isEmpty() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70872);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    return prioritized ? priorityQueue.isEmpty() : fifoQueue.isEmpty();
  }

  /** Returns false when the item is not taken: the FIFO queue rejects it once capacity is reached. */
  public boolean add(T item) {
    if (prioritized) {
      // Unlike the FIFO store, a full priority queue can still take the item by evicting another.
      return priorityQueue.add(item);
    }
    if (fifoQueue.size() >= capacity) {
      return false;
    }
    return fifoQueue.add(item);
  }

  public T poll() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70873);
    if (proxy.isSupported) {
      return (T) proxy.result;
    }

    return prioritized ? priorityQueue.pollFirst() : fifoQueue.poll();
  }

  public int size() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70871);
    if (proxy.isSupported) {
      return (Integer) proxy.result;
    }
    return prioritized ? priorityQueue.size() : fifoQueue.size();
  }
}
