// Stand-in for the support library's DialogFragment: shown over the whole activity content and
// removed again by dismiss().
package android.support.v4.app;

public class DialogFragment extends Fragment
{
	public void show(FragmentManager manager, String tag)
	{
		manager.beginTransaction().add(android.R.id.content, this, tag).commit();
	}

	public void dismiss()
	{
		if (getFragmentManager() != null)
		{
			getFragmentManager().remove(this);
		}
	}
}
