/*
 * An EventListener that also receives SEI data as a String through onSei.
 */
package app.live.callback;

import app.accessibility.widget.EventListener;

public interface SeiListener extends EventListener {
    void onSei(String sei);
}
