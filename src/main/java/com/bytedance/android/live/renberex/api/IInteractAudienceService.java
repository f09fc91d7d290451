package com.bytedance.android.live.renberex.api;

/** The audience side of the link: whether this user is linked as a guest. */
public interface IInteractAudienceService {
    /** Whether this audience member is linked (on a guest seat) now. */
    boolean isLinking();
}
