package com.beldabex.android.rtl.nowidget;

import com.beldabex.android.media.MediaReporterAbstract;

/**
 * Reporter screen: a report sent by mail.
 */
public class Reporter extends MediaReporterAbstract {
}
