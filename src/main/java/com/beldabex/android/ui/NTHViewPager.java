package com.beldabex.android.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the article screen, where every n-th page may carry an ad.
 */
public class NTHViewPager extends ViewPager
{
	public NTHViewPager(Context context)
	{
		super(context);
	}

	public NTHViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
