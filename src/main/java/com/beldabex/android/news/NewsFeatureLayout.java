/*
 * Fills a horizontal strip with one view per featured article and reports taps to a listener.
 * setFeatureItems starts a task that inflates an element view for each item off the UI thread,
 * setting its title and thumbnail or a placeholder. onPostExecute then swaps the strip's children
 * for the new views, stores the list in mItems and tags each view with its index. A click reads
 * the tag back, takes that entry from mItems and passes its parent channel id and guid to the
 * listener, if one is set.
 */
package com.beldabex.android.news;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.beldabex.android.favorites.entity.NewsFavoritesDto;
import com.beldabex.android.ui.ImageViewRounded;

import java.util.ArrayList;
import java.util.List;

public class NewsFeatureLayout extends HorizontalScrollView {

	private AQuery aQuery;
	private Context context;

	private NewsFragment.NewsActionListener listener;

	/**
	 * Stays null until the first task finishes; clickable views exist only after onPostExecute has
	 * set it.
	 */
	private ArrayList<NewsFavoritesDto> mItems = null;

	public void setListener(NewsFragment.NewsActionListener listener) {
		this.listener = listener;
	}

	public NewsFeatureLayout(Context context) {
		super(context);
		init(context);
	}

	public NewsFeatureLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NewsFeatureLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		aQuery = new AQuery(context);
		this.context = context;
	}

	public void setFeatureItems(ArrayList<NewsFavoritesDto> items) {
		// The container is looked up among this view's descendants, so the inflated layout must
		// contain that id.
		LinearLayout internalWrapper = (LinearLayout) findViewById(R.id.news_categories_channel_item_horizontal_container);
		new createLayoutAsync(internalWrapper, items).execute();
	}

	// The active featured article starts from position 0
	int mActiveFeature = 0;

	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The tag is the index set in onPostExecute. It is read against mItems, the list whose
			// views onPostExecute attached.
			int index = Integer.valueOf(v.getTag().toString());
			if (listener != null) {
				NewsFavoritesDto newsDto = mItems.get(index);
				listener.onNewsSelected(newsDto.getParentChannelId(), newsDto.getGuid());
			}
		}
	};

	private class createLayoutAsync extends AsyncTask<Void, Void, Void> {
		private List<View> views = new ArrayList<View>();
		private LinearLayout internalWrapper;
		final ArrayList<NewsFavoritesDto> items;

		private createLayoutAsync(LinearLayout internalWrapper, ArrayList<NewsFavoritesDto> items) {
			this.internalWrapper = internalWrapper;
			this.items = items;
		}

		@Override
		protected Void doInBackground(Void... args) {
			// An empty list inflates nothing, and onPostExecute then leaves the strip empty.
			for (int i = 0; i < items.size(); i++) {
				View v = View.inflate(context, R.layout.news_categories_channel_item_element, null);

				TextView title = (TextView) v.findViewById(R.id.news_categories_channel_item_element_title);
				title.setText(items.get(i).getTitle());

				ImageViewRounded img = (ImageViewRounded) v.findViewById(R.id.news_categories_channel_item_element_image);
				if (items.get(i).getThumb() != null) {
					// The thumbnail URL is loaded through AQuery with imageholder as the fallback;
					// items without a URL show imageholder directly.
					aQuery.id(img).image(items.get(i).getThumb(), true, true, 0, R.drawable.imageholder);
				} else {
					img.setImageResource(R.drawable.imageholder);
				}
				views.add(v);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Clearing first makes repeated calls replace the strip's contents instead of adding
			// to them.
			internalWrapper.removeAllViews();
			mItems = items;

			int counter = 0;
			for (View v : views) {
				v.setOnClickListener(clickListener);
				// The Integer tag is the view's index in items, which onClick parses back from its
				// string form.
				v.setTag(counter);
				internalWrapper.addView(v);
				counter++;
			}
		}
	}
}
