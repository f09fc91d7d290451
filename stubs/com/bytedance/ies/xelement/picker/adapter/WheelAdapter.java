// Replaces the Lynx picker element's wheel adapter (com.bytedance.ies.xelement.picker.adapter.WheelAdapter):
// the items a wheel offers.
package com.bytedance.ies.xelement.picker.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
