package com.beldabex.android.rtl.nowidget;

import com.beldabex.android.media.MediaDBHelper;
import com.beldabex.android.media.MediaMeteoAbstract;

/**
 * Weather screen, kept in the app's database.
 */
public class Meteo extends MediaMeteoAbstract {

	@Override
	protected MediaDBHelper createDBHelper() {
		return new MediaDBHelper(this);
	}
}
