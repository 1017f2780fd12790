/*
 * Finds the article through GalleryActivityAbstract.findItem and shows its image urls in a
 * ViewPager, one ImageFragment per page. It starts at EXTRA_POSITION without animation.
 */
package com.beldabex.android.rtl.nowidget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.beldabex.android.favorites.entity.NewsFavoritesDto;
import com.beldabex.android.gallery.GalleryActivityAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * An article's images full size, one a page, starting at the tapped one.
 */
public class GalleryImages extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewsFavoritesDto item = GalleryActivityAbstract.findItem(getIntent());
		// With no article found, the list is empty and the pager has no pages.
		final List<String> images = item == null ? new ArrayList<String>() : item.getImages();
		ViewPager pager = new ViewPager(this);
		setContentView(pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				ImageFragment fragment = new ImageFragment();
				// Each page gets its url through the package-visible field.
				fragment.url = images.get(position);
				return fragment;
			}

			@Override
			public int getCount() {
				return images.size();
			}
		});
		// Position defaults to 0, and false jumps there without scrolling.
		pager.setCurrentItem(getIntent().getIntExtra(GalleryActivityAbstract.EXTRA_POSITION, 0), false);
	}

	/**
	 * One image, fitted to the page.
	 */
	public static class ImageFragment extends Fragment {
		String url;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			ImageView image = new ImageView(getActivity());
			// Memory and file cache on, target width 0, and imageholder as fallback.
			new AQuery(getActivity()).id(image).image(url, true, true, 0, R.drawable.imageholder);
			return image;
		}
	}
}
