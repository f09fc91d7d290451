// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the video filter chain, which can only be switched on and off here.
package com.ss.avframework.livestreamv2.filter;

public interface IFilterManager {
    boolean isEnable();

    void setEnable(boolean enable);
}
