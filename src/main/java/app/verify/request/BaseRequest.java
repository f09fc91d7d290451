/*
 * Holds the context, prompt title and text, scene, mode and ticket fields that every request type
 * extends.
 */
package app.verify.request;

import android.content.Context;

public class BaseRequest {
    //提示标题

    public String title;

    //提示文案

    public String message;

    public String scene;

    public Context context;

    public String mode;

    public String ticket;

}
