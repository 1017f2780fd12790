/*
 * The splash view is a single ImageView: the logo, unscaled, in the centre of a white background.
 */
package com.beldabex.android.media;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldabex.android.ui.splash.SplashScreenFragment;

/**
 * The splash: the logo in the middle of a white screen.
 */
public class MediaSplashFragment extends SplashScreenFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ImageView logo = new ImageView(getActivity());
		logo.setImageResource(R.drawable.logo);
		// CENTER shows the logo at its own size, cropped if it is larger than the view.
		logo.setScaleType(ImageView.ScaleType.CENTER);
		logo.setBackgroundColor(Color.WHITE);
		return logo;
	}
}
