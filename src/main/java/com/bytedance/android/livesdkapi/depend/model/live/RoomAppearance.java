package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import app.episode.model.ToolbarItem;
import app.ui.api.ProtoMessage;

import java.util.List;

/**
 * How a room presents itself in a list or preview: its head bubble, which top-right item to show,
 * the toolbar items, the preview style and the content tags. Read by _RoomAppearance_ProtoDecoder.
 */
@Keep
public class RoomAppearance implements ProtoMessage {
    public HeadBubble bubble;
    public int mTopRightShowType;
    public List<ToolbarItem> toolbarConfigList;
    public long previewStyle;
    public List<ContentTag> contentTags;
}
