// Stand-in for the web kit's URL hook (outside code): what a web provider hands the container to
// rewrite page URLs; the app's code only passes it along.
package web.jsbridge;

public class WebKitUrlHook {
}
