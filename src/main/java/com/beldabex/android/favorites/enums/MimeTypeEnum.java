/*
 * Chooses which media list of an article a gallery shows.
 */
package com.beldabex.android.favorites.enums;

public enum MimeTypeEnum
{
	IMAGE, VIDEO
}
