package com.beldabex.android.rtl.nowidget.solitaire;

/**
 * The app's name for the solitaire game.
 */
public class Solitaire extends com.beldabex.android.solitaire.Solitaire {
}
