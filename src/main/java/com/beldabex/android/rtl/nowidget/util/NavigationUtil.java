/*
 * Builds the app's navigation menu and routes menu selections back to the Home activity.
 * addMenuItems fills a map from localized resource titles to navigation Types on first use. It
 * reads per-feature flags from boolean resources through the get...Class helpers and adds menu
 * entries in the order given by the menu_item_order array. onNavigate turns a selected title back
 * into a Type through the same map and sends it to Home as an intent extra. The map and the flags
 * are static, so every caller in the process shares them.
 */
package com.beldabex.android.rtl.nowidget.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.Menu;

import com.beldabex.android.media.MediaHomeNavigationFragment;
import com.beldabex.android.media.MediaHomeNavigationFragment.Type;
import com.beldabex.android.rtl.nowidget.Gallery;
import com.beldabex.android.rtl.nowidget.GalleryDetails;
import com.beldabex.android.rtl.nowidget.Games;
import com.beldabex.android.rtl.nowidget.Home;
import com.beldabex.android.rtl.nowidget.Horoscope;
import com.beldabex.android.rtl.nowidget.Impressum;
import com.beldabex.android.rtl.nowidget.Meteo;
import com.beldabex.android.rtl.nowidget.NewsChannel;
import com.beldabex.android.rtl.nowidget.NewsDetails;
import com.beldabex.android.rtl.nowidget.R;
import com.beldabex.android.rtl.nowidget.Reporter;
import com.beldabex.android.rtl.nowidget.Settings;
import com.beldabex.android.rtl.nowidget.TvGuide;
import com.beldabex.android.rtl.nowidget.sokoban.Sokoban;
import com.beldabex.android.rtl.nowidget.solitaire.Solitaire;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides methods for managing the navigation menu, especially menu entries
 * 
 */
public class NavigationUtil {

	/**
	 * Checked by addMenuItems before it reads the flags and menu settings below; while it is
	 * false, they are read from resources.
	 */
	private static boolean initialized = false;

	// Global menu items
	public static final int NAVIGATION_MENU_ITEMS_GROUP = 413801;
    /**
     * Feature flags cached by addMenuItems; each is true when the matching get...Class helper
     * returns a class. The home entry uses group 0, not NAVIGATION_MENU_ITEMS_GROUP.
     */
    private static boolean gamesEnabled;
    private static boolean meteoEnabled;
    private static boolean reporterEnabled;
    private static boolean impressumEnabled;
    private static boolean settingsEnabled;
    private static boolean tvguideEnabled;
	private static boolean homeEnabled;
	private static String menuHomeTitle;
	/**
	 * When true, addMenuItems leaves out the entry whose Type equals the caller's current
	 * location.
	 */
	private static boolean hideOriginatingLocation;
	
	/**
	 * Maps each localized menu title to its Type; used both to build entries and to resolve a
	 * clicked title in onNavigate.
	 */
	private static Map<String, Type> navigationMap;

	private static void initNavigationMap(Context context) {
		// Keys are display strings, so if two resources resolve to the same text, the later put
		// replaces the earlier one. The home title is not a key.
		navigationMap = new HashMap<String, Type>();
		
		navigationMap.put(context.getString(R.string.meteo), 
				Type.METEO);
        navigationMap.put(context.getString(R.string.gallery),
        		Type.GALLERY);
        navigationMap.put(context.getString(R.string.horoscope),
        		Type.HOROSCOPE);
        navigationMap.put(context.getString(R.string.impressum),
        		Type.IMPRESSUM);
        navigationMap.put(context.getString(R.string.reporter),
        		Type.REPORTER);
        navigationMap.put(context.getString(R.string.settings),
        		Type.SETTINGS);
        navigationMap.put(context.getString(R.string.games),
        		Type.GAMES);
        navigationMap.put(context.getString(R.string.sokoban),
        		Type.SOKOBAN);
        navigationMap.put(context.getString(R.string.solitaire),
        		Type.SOLITAIRE);
        navigationMap.put(context.getString(R.string.tvguide),
        		Type.TV_GUIDE);
        
	}

	
	/**
	 * Appends the home entry, then one entry per name in menu_item_order. A running counter serves
	 * as both item id and order, so ids follow insertion order. Example: with home shown and order
	 * names for meteo and gallery, both matching and allowed, home gets id 0, meteo 1 and gallery
	 * 2.
	 */
	public static void addMenuItems(Context context, Menu menu, MediaHomeNavigationFragment.Type currentLocation) {
		if (navigationMap == null || navigationMap.size() == 0) {
			initNavigationMap(context);
		}
		int counter = 0;
		
        if (!initialized) {
    		homeEnabled = context.getResources().getBoolean(R.bool.menu_show_home);
    		menuHomeTitle = context.getString(R.string.menu_home_title);
    		hideOriginatingLocation = context.getResources().getBoolean(R.bool.menu_hide_originating_location);
        	// Games is derived from the sokoban and solitaire flags, not from the gamesEnabled
        	// resource that getGamesClass reads.
        	gamesEnabled = (getSokobanClass(context) != null || getSolitaireClass(context) != null);
            meteoEnabled = getMeteoClass(context) != null;
            reporterEnabled = getReporterClass(context) != null;
            impressumEnabled = getImpressumClass(context) != null;
            settingsEnabled = getSettingsClass(context) != null;
            tvguideEnabled = getTvGuideClass(context) != null;
        }

		if (homeEnabled) {
			menu.add(0, counter, counter, menuHomeTitle);
			counter++;
		}
		// Names are compared case-insensitively to each Type's toString, not to the titles. A name
		// that matches no Type adds nothing, and a repeated name adds a second entry.
		List<String> menuItemsList = Arrays.asList(context.getResources().getStringArray(R.array.menu_item_order));
		if (menuItemsList.size() > 0) {
			for (String mItem : menuItemsList) {
				// add according menu item for Type enum
				for (Map.Entry<String, Type> element : navigationMap.entrySet()) {
					if (element.getValue().toString().equalsIgnoreCase(mItem)) {
						// check if this type is enabled
			            if ((!gamesEnabled && element.getValue().equals(Type.GAMES)) || 
			            	element.getValue().equals(Type.SOKOBAN) ||
			            	element.getValue().equals(Type.SOLITAIRE) ||
			            	element.getValue().equals(Type.HOROSCOPE) ||
			            	(!meteoEnabled && element.getValue().equals(Type.METEO)) ||
			            	(!reporterEnabled && element.getValue().equals(Type.REPORTER)) ||
			            	(!impressumEnabled && element.getValue().equals(Type.IMPRESSUM)) ||
			            	(!settingsEnabled && element.getValue().equals(Type.SETTINGS)) ||
			            	(!tvguideEnabled && element.getValue().equals(Type.TV_GUIDE)) ||
			            	// check if we hide the originating location
			            	(hideOriginatingLocation && element.getValue().equals(currentLocation))
			            		) {
							// Leaves the scan of entries for this name, so it is skipped. Sokoban,
							// solitaire and horoscope are always skipped; gallery has no flag
							// check here.
							break;
						}
						// The entry's visible title is the map key, which onNavigate later looks
						// up.
						menu.add(NAVIGATION_MENU_ITEMS_GROUP, counter, counter, element.getKey());
						counter++;
					}
				}
			}
		}
	}

	/**
	 * HashMap lookup uses equals, so only a String equal to a key resolves. The home title, or a
	 * CharSequence of another class, yields a null Type that is passed on to the other overload.
	 */
	public static void onNavigate(Activity activity, CharSequence type) {
		if (navigationMap == null || navigationMap.size() == 0) {
			initNavigationMap(activity);
		}
		onNavigate(activity, navigationMap.get(type));
	}

	public static void onNavigate(Activity activity, Type type) {
        final Intent intent = new Intent(activity, Home.class);
        // CLEAR_TOP finishes activities above an existing Home in the task, and SINGLE_TOP
        // delivers the intent to that Home instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Stored as a Serializable extra, since enums are Serializable; it may be null.
        intent.putExtra("extra_navigation_type", type);
        activity.startActivity(intent);
	}



    /**
     * Each helper below returns its Activity class when the matching boolean resource is true and
     * null otherwise. addMenuItems uses that null check as the feature flag.
     */
    protected static Class<? extends Activity> getGalleryClass(Context context) {
        final boolean galleryEnabled = context.getResources().getBoolean(R.bool.galleryEnabled);
        return galleryEnabled ? Gallery.class : null;
    }

    protected static Class<? extends Activity> getImpressumClass(Context context) {
        final boolean impressumEnabled = context.getResources().getBoolean(R.bool.impressumEnabled);
        return impressumEnabled ? Impressum.class : null;
    }

    protected static Class<? extends Activity> getReporterClass(Context context) {
        final boolean reporterEnabled = context.getResources().getBoolean(R.bool.reporterEnabled);
        return reporterEnabled ? Reporter.class : null;
    }

    protected static Class<? extends Activity> getGalleryDetailsClass(Context context) {
        final boolean galleryDetailsEnabled = context.getResources().getBoolean(R.bool.galleryDetailsEnabled);
        return galleryDetailsEnabled ? GalleryDetails.class : null;
    }

    /**
     * Returns the class unconditionally, with no resource check.
     */
    protected static Class<? extends Activity> getNewsDetailsClass(Context context) {
        return NewsDetails.class;
    }

    protected static Class<? extends Activity> getMeteoClass(Context context) {
        final boolean meteoEnabled = context.getResources().getBoolean(R.bool.meteoEnabled);
        return meteoEnabled ? Meteo.class : null;
    }

    protected static Class<? extends Activity> getHoroscopeClass(Context context) {
        final boolean horoscopeEnabled = context.getResources().getBoolean(R.bool.horoscopeEnabled);
        return horoscopeEnabled ? Horoscope.class : null;
    }

    protected static Class<? extends Activity> getSolitaireClass(Context context) {
        final boolean solitaireEnabled = context.getResources().getBoolean(R.bool.solitaireEnabled);
        return solitaireEnabled ? Solitaire.class : null;
    }

    protected static Class<? extends Activity> getSokobanClass(Context context) {
        final boolean sokobanEnabled = context.getResources().getBoolean(R.bool.sokobanEnabled);
        return sokobanEnabled ? Sokoban.class : null;
    }

    protected static Class<? extends Activity> getSettingsClass(Context context) {
        final boolean settingsEnabled = context.getResources().getBoolean(R.bool.settingsEnabled);
        return settingsEnabled ? Settings.class : null;
    }

    protected static Class<? extends Activity> getGamesClass(Context context) {
        final boolean gamesEnabled = context.getResources().getBoolean(R.bool.gamesEnabled);
        return gamesEnabled ? Games.class : null;
    }

    protected static Class<? extends Activity> getNewsChannelClass(Context context) {
        return NewsChannel.class;
    }

    /**
     * Never returns null, so tvguideEnabled always ends up true.
     */
    protected static Class<? extends Activity> getTvGuideClass(Context context) {
        return TvGuide.class;
    }
}
