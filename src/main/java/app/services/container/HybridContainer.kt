/*
 * Declares no members, so implementing it adds no behavior.
 */
package app.services.container

interface HybridContainer
