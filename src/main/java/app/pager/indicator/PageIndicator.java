/*
 * Shows a carousel filling the frame, with a row of round dots overlaid near its bottom edge to
 * mark the selected page. The class never adds dots itself. Its setters only repaint children
 * already in dotContainer, using selectedIndex, selectedColor and unselectedColor, and build a new
 * oval drawable for every dot they touch. Each patched method first asks the Robust proxy and
 * returns early when a patch handles the call.
 */
package app.pager.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;

public class PageIndicator extends FrameLayout
{
	// Hook used by the Robust hotfix framework to redirect patched methods
	public static ChangeQuickRedirect  changeQuickRedirect;
	public final  CarouselLayout       viewPager;
	public final  LinearLayout         dotContainer;
	public        int                  selectedColor = LoadFinishListener.defaultSelectedColor;
	public        int                  unselectedColor = LoadFinishListener.defaultUnselectedColor;
	public        int                  selectedIndex = 0;
	public final  int                  dotSize = (int)ScreenUtils2.dpToPx(7.0F);

	public PageIndicator(
			Context context)
	{
		super(context, null);
		viewPager = new CarouselLayout(context);
		// The pager is added before the dot row, so the dots draw on top of it.
		addView(viewPager, new FrameLayout.LayoutParams(-1, -1));
		dotContainer = new LinearLayout(context);
		dotContainer.setGravity(Gravity.CENTER);
		// -1 and -2 mean MATCH_PARENT and WRAP_CONTENT: the row spans the full width, and its own
		// CENTER gravity keeps the dots centered.
		LayoutParams   layoutParams  = new LayoutParams(-1, -2);
		layoutParams.bottomMargin = (int)ScreenUtils2.dpToPx(10.0F);
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		addView(dotContainer, layoutParams);
	}

	public final GradientDrawable createDotDrawable(
			int color)
	{
		// When an installed patch supports this call, its result replaces the drawable built
		// below.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 112394);
		if(result.isSupported)
		{
			return (GradientDrawable)result.result;
		}
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(color);
		return shape;
	}

	public CarouselLayout getViewPager()
	{
		return viewPager;
	}

	public void setSelected(
			int index)
	{
		if(PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 112400).isSupported)
		{
			return;
		}
		selectedIndex = index;
		// Every child is repainted. With three dots and index 1, dots 0 and 2 get unselectedColor.
		// An index outside the range leaves all dots unselected.
		for(int i = dotContainer.getChildCount() - 1; i > -1; i--)
		{
			View dot = dotContainer.getChildAt(i);
			if(i == selectedIndex)
			{
				dot.setBackground(createDotDrawable(selectedColor));
			}
			else
			{
				dot.setBackground(createDotDrawable(unselectedColor));
			}
		}
	}

	public void setSelectedColor(
			int color)
	{
		if(PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 112398).isSupported)
		{
			return;
		}
		selectedColor = color;
		// Only the dot at selectedIndex changes, and at most one index can match, so the loop
		// stops there.
		for(int i = dotContainer.getChildCount() - 1;
		    i > -1;
		    i--)
		{
			if(i == selectedIndex)
			{
				View dot = dotContainer.getChildAt(i);
				dot.setBackground(createDotDrawable(selectedColor));
				break;
			}
		}
	}

	public void setUnSelectedColor(
			int color)
	{
		if(PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 112397).isSupported)
		{
			return;
		}
		unselectedColor = color;
		for(int i = dotContainer.getChildCount() - 1;
		    i > -1;
		    i--)
		{
			// The selected dot is skipped so it keeps selectedColor.
			if(i == selectedIndex)
			{
				continue;
			}
			View dot = dotContainer.getChildAt(i);
			dot.setBackground(createDotDrawable(unselectedColor));
		}
	}
}
