// Stand-in for the support library's FragmentManager: adds fragments to the activity's views,
// running committed transactions once the activity has started, as the real one does.
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager
{
	private final FragmentActivity activity;
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<Runnable> pending = new ArrayList<Runnable>();
	private boolean started;

	FragmentManager(FragmentActivity activity)
	{
		this.activity = activity;
	}

	public FragmentTransaction beginTransaction()
	{
		return new FragmentTransaction(this);
	}

	public Fragment findFragmentByTag(String tag)
	{
		for (Fragment fragment : fragments)
		{
			if (tag != null && tag.equals(fragment.tag))
			{
				return fragment;
			}
		}
		return null;
	}

	void enqueue(Runnable operation)
	{
		pending.add(operation);
		if (started)
		{
			start();
		}
	}

	void start()
	{
		started = true;
		while (!pending.isEmpty())
		{
			pending.remove(0).run();
		}
	}

	/** Creates the fragment, tells it of the activity and adds its view to the container. */
	void attach(Fragment fragment, ViewGroup container, String tag)
	{
		fragment.activity = activity;
		fragment.fragmentManager = this;
		fragment.tag = tag;
		fragments.add(fragment);
		fragment.onCreate(null);
		fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
		if (fragment.view != null && container != null)
		{
			container.addView(fragment.view);
		}
		fragment.onActivityCreated(null);
	}

	/** At the activity's destroy its fragments lose it, so getActivity() gives null. */
	void detach()
	{
		for (Fragment fragment : fragments)
		{
			fragment.activity = null;
		}
	}

	void remove(Fragment fragment)
	{
		fragments.remove(fragment);
		if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup)
		{
			((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
		}
	}

	ViewGroup findContainer(int containerId)
	{
		return (ViewGroup) activity.findViewById(containerId);
	}
}
