/*
 * Builds a WebView in code and loads the url from the fragment's arguments; without that argument
 * the view stays blank.
 */
package com.beldabex.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page: the url of the arguments' EXTRA_URL.
 */
public class WebViewFragment extends Fragment
{
	public static final String EXTRA_URL = "extra_url";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		WebView webView = new WebView(getActivity());
		// A plain WebViewClient keeps followed links loading inside this view instead of handing
		// them to another app.
		webView.setWebViewClient(new WebViewClient());
		if (getArguments() != null && getArguments().getString(EXTRA_URL) != null)
		{
			webView.loadUrl(getArguments().getString(EXTRA_URL));
		}
		return webView;
	}
}
