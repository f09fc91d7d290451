/*
 * Event subclass whose only constructor always builds a PlayerEvent with type code 108.
 */
package app.video.event;

public class BufferingEvent extends PlayerEvent {
    
    public BufferingEvent(int bufferingState) {
        super(108);
    }
}
