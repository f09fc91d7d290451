// Stand-in for the hybrid kit's load parameters (outside code): what a page loader is asked to open;
// the app's code only passes it along.
package kit.service.load.params;

public class LoadParams {
}
