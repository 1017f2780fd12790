/*
 * Activity subclass with no overrides, so it runs with the platform defaults.
 */
package com.beldabex.android.rtl.nowidget;

import android.app.Activity;

public class ReturnActivity extends Activity {

}
