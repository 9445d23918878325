/*
 * UpdateListData empties the list and shows a note at once. When there is a location, a background
 * thread asks the device Geocoder for up to ten addresses, collects distinct names from five
 * address fields, and appends the coordinates. The result is posted back to the UI thread. shown
 * records the latest request, so a result that arrives after a newer call is dropped.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.AttributeSet;

import com.calmedex.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.GpsLocation;
import unnamed.TagSubPanelListener;

/**
 * Places for a tag: those near where the photo was taken (its EXIF GPS, named by the device's
 * geocoder) and the spot itself. A photo without a position lists none; a place can always be
 * typed.
 */
public class TagPlaceListView extends TagTextListView {
    private TagSubPanelListener listener;
    /**
     * Compared by identity, not by coordinates.
     */
    private GpsLocation shown;

    public TagPlaceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TagSubPanelListener listener) {
        this.listener = listener;
    }

    public void UpdateListData(final GpsLocation location) {
        shown = location;
        // A null location shows the no-GPS note; otherwise the searching note shows while the
        // lookup runs.
        show(new ArrayList<String>(), location == null ? R.string.tag_place_no_gps : R.string.tag_place_searching);
        if (location == null) {
            return;
        }
        // getFromLocation can block on the network, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> places = new ArrayList<String>();
                try {
                    List<Address> found = new Geocoder(getContext()).getFromLocation(location.getLatitude(),
                            location.getLongitude(), 10);
                    for (Address address : found) {
                        for (String name : new String[]{address.getFeatureName(), address.getThoroughfare(),
                                address.getSubLocality(), address.getLocality(), address.getAdminArea()}) {
                            // Skips nulls and repeats across all addresses, keeping the names in
                            // the order first seen.
                            if (name != null && !places.contains(name)) {
                                places.add(name);
                            }
                        }
                    }
                } catch (Exception e) {
                    // no geocoder answer: no named places
                }
                // the spot itself, for a tag that gives the position
                places.add(String.format(Locale.US, "%.4f, %.4f", location.getLatitude(), location.getLongitude()));
                // Views may only be changed on the UI thread, so the list is filled through post.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A later call with another GpsLocation object, even one with the same
                        // coordinates, makes this result stale, so it is dropped.
                        if (shown == location) {
                            // The list always holds at least the coordinate line, such as
                            // "48.8566, 2.3522" (Locale.US keeps the dot), so the searching note
                            // stays hidden.
                            show(places, R.string.tag_place_searching);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    void submit(String text) {
        if (listener != null) {
            listener.onSubSearchQuery(text);
        }
    }

    @Override
    void close() {
        if (listener != null) {
            listener.onSubPanelOpen();
        }
    }
}
