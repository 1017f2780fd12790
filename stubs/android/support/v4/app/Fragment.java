// Stand-in for the support library's Fragment: a piece of an activity with its own view,
// created, laid out and told of its activity by the stand-in FragmentManager.
package android.support.v4.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment
{
	FragmentActivity activity;
	FragmentManager fragmentManager;
	String tag;
	View view;
	private Bundle arguments;

	public void onCreate(Bundle savedInstanceState)
	{
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return null;
	}

	public void onActivityCreated(Bundle savedInstanceState)
	{
	}

	public final FragmentActivity getActivity()
	{
		return activity;
	}

	public final FragmentActivity getSupportActivity()
	{
		return activity;
	}

	public final FragmentManager getFragmentManager()
	{
		return fragmentManager;
	}

	public void setArguments(Bundle arguments)
	{
		this.arguments = arguments;
	}

	public final Bundle getArguments()
	{
		return arguments;
	}

	public final Resources getResources()
	{
		return activity.getResources();
	}

	public final String getString(int resId)
	{
		return activity.getString(resId);
	}
}
