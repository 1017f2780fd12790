package com.beldabex.android.media;

import java.text.Normalizer;
import java.util.Locale;

public final class MediaUtil
{
	private MediaUtil()
	{
	}

	/**
	 * The text as a part of an event name: upper case, accents dropped, each run of other
	 * characters than letters and digits one underscore.
	 */
	public static String cleanForStatistics(String text)
	{
		String plain = Normalizer.normalize(text == null ? "" : text.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return plain.toUpperCase(Locale.US).replaceAll("[^A-Z0-9]+", "_");
	}
}
