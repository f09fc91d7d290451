/*
 * Declares an empty marker interface with no members at all.
 */
package app.feature.stub

interface StubMarker
