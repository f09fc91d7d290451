/*
 * Callback interface with one method that receives an updated ChatMessage3.
 */
package app.live.overlay;

import app.live.message.ChatMessage3;

public
interface Callback2 {

    void onUpdate(ChatMessage3 message);
}
