/*
 * Abstract HTTP response on top of AbstractResponse, adding no members.
 */
package net.alletec;

public abstract class BaseHttpResponse  extends AbstractResponse  {

}
