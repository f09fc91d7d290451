package com.bytedance.android.livesdk.message.linker;

/** The linker message's content when the play mode changed: the change, unset when absent. */
public class LinkerChangePlayModeContent {
    public ChangePlayModeData changePlayModeData;
}
