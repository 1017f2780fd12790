/*
 * Clips the image view to a rounded rectangle: its outline provider gives the view's full bounds
 * with a corner radius of one twelfth of the width, and setClipToOutline makes drawing follow that
 * outline.
 */
package com.beldabex.android.ui;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image view whose picture is clipped to rounded corners.
 */
public class ImageViewRounded extends ImageView
{
	public ImageViewRounded(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOutlineProvider(new ViewOutlineProvider()
		{
			@Override
			public void getOutline(View view, Outline outline)
			{
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() / 12f);
			}
		});
		setClipToOutline(true);
	}
}
