/*
 * A sorted set that holds at most maxSize elements, counted down in remainingCapacity. While space
 * remains, every add inserts. Once full, a new element gets in only by pushing out the element at
 * the losing end. With keepLargest the smallest is evicted, otherwise the largest. The remove,
 * pollFirst, pollLast and clear overrides give capacity back.
 */
package app.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;
import java.util.TreeSet;

public class FixedSizePriorityQueue<E> extends TreeSet<E> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public int remainingCapacity;
  public int maxSize;
  public final boolean keepLargest;

  public FixedSizePriorityQueue(int maxSize, Comparator<E> comparator) {
    this(maxSize, comparator, true);
  }

  public FixedSizePriorityQueue(int maxSize, Comparator<E> comparator, boolean keepLargest) {
    super(comparator);
    // A full queue compares against first() or last(), which would throw on an empty set, so a
    // non-positive size is rejected.
    if (maxSize <= 0) throw new IllegalArgumentException("FixedSizePriorityQueue: maxSize <= 0");
    remainingCapacity = maxSize;
    this.maxSize = maxSize;
    this.keepLargest = keepLargest;
  }

  @Override
  public boolean add(E e) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 70849);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    if (remainingCapacity > 0) {
      boolean success = super.add(e);
      if (success) remainingCapacity--;
      return success;
    } else if (keepLargest ? super.comparator().compare(e, first()) > 0 : super.comparator().compare(last(), e) > 0) {
      // Full: drop the element at the losing end to make room for the new one
      if (keepLargest) {
        pollFirst();
      } else {
        pollLast();
      }
      if (super.add(e)) remainingCapacity--;
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void clear() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70850).isSupported) {
      return;
    }
    super.clear();
    remainingCapacity = maxSize;
  }

  @Override
  public boolean remove(Object o) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 70851);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    boolean success = super.remove(o);
    if (success) {
      remainingCapacity++;
    }
    return success;
  }

  @Override
  public E pollLast() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70852);
    if (proxy.isSupported) {
      return (E) proxy.result;
    }
    // Capacity is returned only when an element was removed; an empty set yields null and changes
    // nothing.
    E e = super.pollLast();
    if (e != null) remainingCapacity++;
    return e;
  }

  @Override
  public E pollFirst() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70853);
    if (proxy.isSupported) {
      return (E) proxy.result;
    }
    E e = super.pollFirst();
    if (e != null) remainingCapacity++;
    return e;
  }
}
