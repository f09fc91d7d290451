/*
 * Abstract subtype of LiveRecyclableWidget that declares no members of its own.
 */
package com.bytedance.android;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;

public abstract class IGiftWidget extends LiveRecyclableWidget {

}
