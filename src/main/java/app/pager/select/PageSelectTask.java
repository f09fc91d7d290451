/*
 * A Runnable that, when run, reads the controller's current item index and passes it to the
 * controller's toastUtils to display.
 */
package app.pager.select;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PageSelectTask implements Runnable
{
	public final PageController           controller;
	// Hook used by the Robust hotfix framework to redirect patched methods
	public static ChangeQuickRedirect changeQuickRedirect;

	public PageSelectTask(
			PageController controller)
	{
		this.controller = controller;
	}

	@Override
	public void run()
	{
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112354).isSupported)
		{
			return;
		}
		// Read at run time, not at construction, so it shows the page current when the task
		// executes.
		final int index = controller.getCurrentItem();
		controller.toastUtils.show(index);
	}

}
