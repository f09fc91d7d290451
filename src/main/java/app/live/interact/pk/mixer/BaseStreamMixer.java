/*
 * Abstract stream mixer that adds a layout refresh hook for subclasses.
 */
package app.live.interact.pk.mixer;

import com.ss.avframework.livestreamv2.core.Client;

public abstract class BaseStreamMixer implements Client.StreamMixer {
    public abstract void refreshLayout();
}
