/*
 * Redeclares onChanged from y_2 without adding any null check in code.
 */
package com.bytedance.ies.sdk.widgets;

import k.o.y_2;

public interface NonNullObserver < T > extends y_2 < T > {
    @Override
    void onChanged(T value);
}
