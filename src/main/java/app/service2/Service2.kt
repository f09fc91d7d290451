/*
 * Empty marker type; ServiceLocator keys and stores every service under a subtype of it.
 */
package app.service2

interface Service2 {
}
