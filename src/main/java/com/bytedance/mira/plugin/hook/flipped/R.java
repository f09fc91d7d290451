package com.bytedance.mira.plugin.hook.flipped;

public final class R {

}
