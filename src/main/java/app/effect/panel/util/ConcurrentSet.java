/*
 * A Set whose elements are the keys of a ConcurrentHashMap, so several threads can read and change
 * it without outside locking. add and remove go to the map itself, because a keySet view does not
 * accept additions; bulk, comparison and iteration calls go to the view, which shares the map's
 * data. Every operation first gives PatchProxy the chance to supply its result. Compound calls
 * such as removeAll are not atomic as a whole, and the map rejects null elements with
 * NullPointerException.
 */
package app.effect.panel.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentSet<E> extends AbstractSet<E> implements Set<E> {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Values are always Boolean.TRUE; only the keys carry meaning.
   */
  public final Map<E, Boolean> backingMap;
  /**
   * Live keySet of backingMap, set once in the constructor; a change through either one shows in
   * both.
   */
  public transient Set<E> view;

  public ConcurrentSet() {
    this.backingMap = new ConcurrentHashMap<>();
    this.view = this.backingMap.keySet();
  }

  @Override
  public boolean add(E item) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,
        false, 143764);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // put returns the previous value, so the result is true only when item was absent; adding an
    // existing item again returns false and changes nothing.
    return this.backingMap.put(item, Boolean.TRUE) == null;
  }

  @Override
  public void clear() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 143765).isSupported) {
      return;
    }
    this.backingMap.clear();
  }

  @Override
  public boolean contains(Object item) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,
        false, 143761);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // containsKey throws NullPointerException for null, so contains(null) throws rather than
    // returning false.
    return this.backingMap.containsKey(item);
  }

  @Override
  public boolean containsAll(Collection<?> c) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect,
        false, 143762);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return this.view.containsAll(c);
  }

  @Override
  public boolean equals(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect,
        false, 143766);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Compares by elements, so any Set holding the same elements is equal, consistent with
    // hashCode's sum of element hashes.
    return o == this || this.view.equals(o);
  }

  @Override
  public int hashCode() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, 143758);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    return this.view.hashCode();
  }

  @Override
  public boolean isEmpty() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, 143768);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return this.backingMap.isEmpty();
  }

  @Override
  public Iterator<E> iterator() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, 143763);
    if (result.isSupported) {
      return (Iterator) result.result;
    }
    // Weakly consistent: it never throws ConcurrentModificationException, and it may or may not
    // show changes made during iteration.
    return this.view.iterator();
  }

  @Override
  public boolean remove(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect,
        false, 143767);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // True only when o was present.
    return this.backingMap.remove(o) != null;
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect,
        false, 143756);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Elements of c are removed one by one, so other threads can see the set partway through.
    return this.view.removeAll(c);
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect,
        false, 143757);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return this.view.retainAll(c);
  }

  @Override
  public int size() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, 143769);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // While other threads change the set, this is only a count at that moment.
    return this.backingMap.size();
  }

  @Override
  public Object[] toArray() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, 143760);
    if (result.isSupported) {
      return (Object[]) result.result;
    }
    return this.view.toArray();
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, 143770);
    if (result.isSupported) {
      return (String) result.result;
    }
    return this.view.toString();
  }

  @Override
  public <T> T[] toArray(T[] a) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{a}, this, changeQuickRedirect,
        false, 143759);
    if (result.isSupported) {
      return (T[]) result.result;
    }
    return this.view.toArray(a);
  }
}
