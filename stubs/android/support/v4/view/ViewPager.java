// Stand-in for the support library's ViewPager: shows the adapter's current page; a horizontal
// swipe moves to the next or the previous page.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout
{
	private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
	private FragmentPagerAdapter adapter;
	private int current;
	private float downX;

	public ViewPager(Context context)
	{
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setAdapter(FragmentPagerAdapter adapter)
	{
		this.adapter = adapter;
		current = 0;
		adapter.setPager(this);
		populate();
	}

	public void addOnPageChangeListener(OnPageChangeListener listener)
	{
		listeners.add(listener);
	}

	public int getCurrentItem()
	{
		return current;
	}

	public void setCurrentItem(int item)
	{
		setCurrentItem(item, true);
	}

	public void setCurrentItem(int item, boolean smoothScroll)
	{
		// An out-of-range item is ignored here, where the support ViewPager clamps it into range;
		// smoothScroll is ignored too.
		if (adapter == null || item < 0 || item >= adapter.getCount() || item == current)
		{
			return;
		}
		current = item;
		populate();
		for (OnPageChangeListener listener : listeners)
		{
			// Only onPageSelected is ever called here; the stub never fires onPageScrolled or
			// onPageScrollStateChanged.
			listener.onPageSelected(item);
		}
	}

	/** Shows the current page again, as the adapter's data stands now. */
	public void populate()
	{
		removeAllViews();
		current = Math.max(0, Math.min(current, adapter.getCount() - 1));
		if (adapter.getCount() > 0)
		{
			adapter.instantiatePage(this, current);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
		{
			downX = event.getX();
		}
		else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > getWidth() / 4f)
		{
			setCurrentItem(current + (event.getX() < downX ? 1 : -1));
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	public interface OnPageChangeListener
	{
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}
}
