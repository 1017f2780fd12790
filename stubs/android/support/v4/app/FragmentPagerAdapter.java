// Stand-in for the support library's FragmentPagerAdapter: hands the ViewPager one fragment a page.
package android.support.v4.app;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter
{
	private final FragmentManager fragmentManager;
	private ViewPager pager;
	private Fragment current;

	public FragmentPagerAdapter(FragmentManager fm)
	{
		this.fragmentManager = fm;
	}

	public abstract Fragment getItem(int position);

	public abstract int getCount();

	public CharSequence getPageTitle(int position)
	{
		return null;
	}

	public void notifyDataSetChanged()
	{
		if (pager != null)
		{
			pager.populate();
		}
	}

	public void setPager(ViewPager pager)
	{
		this.pager = pager;
	}

	/** Puts the page's fragment into the container in place of the page shown before. */
	public void instantiatePage(ViewGroup container, int position)
	{
		if (current != null)
		{
			fragmentManager.remove(current);
		}
		current = getItem(position);
		fragmentManager.attach(current, container, null);
	}
}
