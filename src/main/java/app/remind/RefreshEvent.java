/*
 * Stateless layer event; receivers react to its type alone.
 */
package app.remind;

import app.base.layer.LayerEvent;

public class RefreshEvent extends LayerEvent {
}
