// Stand-in for the support library's ActionBar: the calls the app makes, passed to the platform bar.
package android.support.v4.app;

import android.view.View;

public class ActionBar
{
	public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

	private final android.app.ActionBar bar;

	public ActionBar(android.app.ActionBar bar)
	{
		this.bar = bar;
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp)
	{
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public View getCustomView()
	{
		return bar.getCustomView();
	}

	public void setCustomView(View view, LayoutParams layoutParams)
	{
		bar.setCustomView(view, layoutParams);
	}

	public void setDisplayOptions(int options)
	{
		bar.setDisplayOptions(options);
	}

	public void setTitle(CharSequence title)
	{
		bar.setTitle(title);
	}

	public static class LayoutParams extends android.app.ActionBar.LayoutParams
	{
		public LayoutParams(int width, int height, int gravity)
		{
			super(width, height, gravity);
		}
	}
}
