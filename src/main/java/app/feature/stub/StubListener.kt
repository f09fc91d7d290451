/*
 * Declares an empty listener interface that has no members to implement.
 */
package app.feature.stub

interface StubListener
