/*
 * Lets an object be handed a DataCenter through one setter.
 */
package app.ui.util;

import com.bytedance.ies.sdk.widgets.DataCenter;

public interface DataCenterAware {
    void setDataCenter(DataCenter dataCenter);
}
