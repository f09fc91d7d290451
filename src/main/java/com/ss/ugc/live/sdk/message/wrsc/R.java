package com.ss.ugc.live.sdk.message.wrsc;

public final class R {
}
