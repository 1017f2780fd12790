// Stand-in for the support library's FragmentTransaction: an add, run by commit.
package android.support.v4.app;

public class FragmentTransaction
{
	private final FragmentManager manager;
	private Runnable operation;

	FragmentTransaction(FragmentManager manager)
	{
		this.manager = manager;
	}

	public FragmentTransaction add(int containerId, Fragment fragment)
	{
		return add(containerId, fragment, null);
	}

	public FragmentTransaction add(final int containerId, final Fragment fragment, final String tag)
	{
		// Later adds replace earlier ones here; the support library keeps every operation.
		operation = new Runnable()
		{
			@Override
			public void run()
			{
				manager.attach(fragment, manager.findContainer(containerId), tag);
			}
		};
		return this;
	}

	public int commit()
	{
		if (operation != null)
		{
			manager.enqueue(operation);
		}
		return 0;
	}
}
