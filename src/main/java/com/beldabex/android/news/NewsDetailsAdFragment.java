/*
 * A pager page whose whole view is a new MASLayout built on the activity.
 */
package com.beldabex.android.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldabex.android.mas.MASLayout;

/**
 * A page of the article pager that holds an ad.
 */
public class NewsDetailsAdFragment extends android.support.v4.app.Fragment
{
	public static NewsDetailsAdFragment newInstance()
	{
		return new NewsDetailsAdFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return new MASLayout(getActivity());
	}
}
