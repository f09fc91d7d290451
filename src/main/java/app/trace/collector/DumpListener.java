/*
 * A callback that receives a trigger string and a file path for each event.
 */
package app.trace.collector;

public interface DumpListener {

    void onEvent(String trigger, String filePath);
}
