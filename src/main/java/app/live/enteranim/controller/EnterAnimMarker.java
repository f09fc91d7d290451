/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package app.live.enteranim.controller;

public interface EnterAnimMarker {
    
}
