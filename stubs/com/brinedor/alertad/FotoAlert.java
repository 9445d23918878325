package com.brinedor.alertad;

/**
 * Stand-in for the maker's alert-ad library: an ad shown inside a dialog. No ad is ever served,
 * so dialogs are built without one.
 */
public class FotoAlert {
}
