/*
 * Operations on composer nodes, passed as string arrays, each returning an int; two variants also
 * take a second array of node values.
 */
package commerce.filter.callback;

public interface ComposerApi {
    int getMode();
    int setComposerNodes(String[] nodes);
    int updateComposerNodes(String[] nodes);
    int enableMockFace(boolean enable);
    int composerSetMode(int flag, int value);
    int removeComposerNodes(String[] nodes);
    int updateNodesWithValues(String[] nodes, String[] nodeValues);
    int setNodesWithValues(String[] nodes, String[] nodeValues);
    int hide();
}
