/*
 * Declares an empty generic abstract type with no state or behaviour of its own.
 */
package app.feed.adapter;

public abstract class ItemBase<T> {
}
