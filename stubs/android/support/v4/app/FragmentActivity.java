// Stand-in for the support library's FragmentActivity, written on top of the platform Activity:
// a support fragment manager, the support action bar and the support menu callbacks.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.view.Menu;
import android.support.v4.view.MenuItem;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class FragmentActivity extends Activity
{
	private final FragmentManager fragmentManager = new FragmentManager(this);

	public FragmentManager getSupportFragmentManager()
	{
		return fragmentManager;
	}

	public ActionBar getSupportActionBar()
	{
		return getActionBar() == null ? null : new ActionBar(getActionBar());
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		fragmentManager.start();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		fragmentManager.detach();
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu)
	{
		return onCreateOptionsMenu(wrap(Menu.class, menu));
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item)
	{
		return onOptionsItemSelected(wrap(MenuItem.class, item));
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		return false;
	}

	/** Presents a platform menu object through the support interface that extends its type. */
	private static <T> T wrap(Class<T> type, final Object target)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler()
		{
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
			{
				try
				{
					return method.invoke(target, args);
				}
				catch (InvocationTargetException e)
				{
					throw e.getCause();
				}
			}
		}));
	}
}
