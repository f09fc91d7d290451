/*
 * Logging contract of tag and message, with a console implementation as default.
 */
package patch;

import patch.util.RedirectHolder;

public interface Logger2 {

    void log(String tag, String msg);

    /**
     * Default logger, just print the message to stdout
     */
    Logger2 DEFAULT = new ConsoleLogger();

    class ConsoleLogger implements Logger2 {
        @Override
        public void log(final String tag, final String msg) {
            // Messages for which RedirectHolder.empty returns true are dropped without output.
            if (RedirectHolder.empty(msg)) {
                return;
            }

            System.out.println(tag + ":" + msg);
        }
    }
}
