/*
 * Base for events that add a nullable enabled flag, false initially.
 */
package event

abstract class BaseEvent(event: String) : EventBase(event) {

    var enabled:Boolean?=false

}
