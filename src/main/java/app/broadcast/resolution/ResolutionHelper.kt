/*
 * Declares an empty class with no members, parameters or body.
 */
package app.broadcast.resolution

class ResolutionHelper
