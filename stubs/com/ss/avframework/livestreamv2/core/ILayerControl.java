// Replaces the stream pusher SDK's layer control (com.ss.avframework.livestreamv2.core.ILayerControl):
// the stand-in renders nothing, so a remote picture handed out as a layer is only a marker type.
package com.ss.avframework.livestreamv2.core;

public interface ILayerControl {
    /** A remote picture drawn as a layer of the pusher's canvas. */
    interface ILayer {
    }
}
