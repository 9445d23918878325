/*
 * Returns a new list of the fixed link styles on every call. Their spacing is in pixels of the
 * 1080-px saved strip.
 */
package com.calmedex.activity.link.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-strip styles the link collage offers.
 */
public class TLinkComposeService {
    public List<TPhotoLinkComposeInfo> getAllLinkComposeInfo() {
        ArrayList<TPhotoLinkComposeInfo> infos = new ArrayList<TPhotoLinkComposeInfo>();
        // The link fragment starts with this first entry: white, no gap and no captions.
        infos.add(new TPhotoLinkComposeInfo(1, Color.WHITE, 0, false));
        infos.add(new TPhotoLinkComposeInfo(2, Color.WHITE, 24, false));
        infos.add(new TPhotoLinkComposeInfo(3, Color.WHITE, 24, true));
        infos.add(new TPhotoLinkComposeInfo(4, Color.BLACK, 24, true));
        infos.add(new TPhotoLinkComposeInfo(5, 0xFFFCE4EC, 40, true));
        return infos;
    }
}
