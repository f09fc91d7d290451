/*
 * Declares two boolean queries, isEnabled and isLinkable, for implementers to answer.
 */
package live.linkinvite.callback

interface LinkStatusProvider
{

     fun isEnabled(): Boolean


     fun isLinkable(): Boolean
}
