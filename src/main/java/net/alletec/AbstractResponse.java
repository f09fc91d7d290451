/*
 * Abstract base that makes a type a StreamResponse while adding no members.
 */
package net.alletec;

public abstract class AbstractResponse implements StreamResponse {
}
