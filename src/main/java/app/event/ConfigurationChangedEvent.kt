/*
 * Event without fields, signalling that a configuration changed.
 */
package app.event

class ConfigurationChangedEvent
