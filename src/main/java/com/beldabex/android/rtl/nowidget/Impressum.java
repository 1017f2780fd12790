package com.beldabex.android.rtl.nowidget;

import com.beldabex.android.media.MediaImpressumAbstract;

/**
 * Impressum screen: the page whose url Home hands on.
 */
public class Impressum extends MediaImpressumAbstract {
}
