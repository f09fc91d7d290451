/*
 * Lets items tell ListDiffCallback whether they match another item and its contents.
 */
package app.cyvalia;

public interface Diffable<T> {
    boolean isItemSame(T item);
    boolean isContentSame(T item);
}
