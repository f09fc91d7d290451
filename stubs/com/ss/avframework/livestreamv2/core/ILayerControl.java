// Replaces the stream pusher SDK's layer control (com.ss.avframework.livestreamv2.core.ILayerControl):
// the stand-in renders nothing, so a remote picture handed out as a layer is only a marker type.
package com.ss.avframework.livestreamv2.core;

public interface ILayerControl {
    /** A remote picture drawn as a layer of the pusher's canvas. */
    interface ILayer {
        /** Places and shows the layer on the canvas; the stand-in keeps nothing. */
        default void updateDescription(com.ss.avframework.mixer.VideoMixer.VideoMixerDescription description) {
        }

        /** The layer's current place on the canvas; the stand-in keeps none, so a fresh (hidden) one. */
        default com.ss.avframework.mixer.VideoMixer.VideoMixerDescription getLayerDescription() {
            return new com.ss.avframework.mixer.VideoMixer.VideoMixerDescription();
        }

        /** Shows or hides the layer; the stand-in draws no layer, so nothing changes. */
        default void setEnable(boolean enable) {
        }
    }

    /** The layer of the local camera picture; the stand-in draws none, so there is none. */
    default ILayer getLocalOriginLayer() {
        return null;
    }
}
