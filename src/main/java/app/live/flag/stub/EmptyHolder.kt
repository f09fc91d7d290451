/*
 * Declares an empty class with no fields, methods or constructor arguments.
 */
package app.live.flag.stub

class EmptyHolder
