/*
 * Builds one row as a vertical LinearLayout: a full-width LinkImageView over a centred caption,
 * both given WRAP_CONTENT height so the row grows with the photo. subImage1 exposes the image, and
 * the caption field is public so callers can set or read its text.
 */
package com.calmedex.activity.link.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.activity.R;

/**
 * One row of the long strip: its photo (tagged with the photo's id) and the caption under it.
 * A row holds one photo; subImage2 is the second place, empty in this strip.
 */
public class LinkBaseView extends LinearLayout {
    final LinkImageView image;
    public final TextView caption;

    public LinkBaseView(Context context, int photoId) {
        super(context);
        setOrientation(VERTICAL);
        image = new LinkImageView(context);
        // The id is stored boxed as an Integer tag, so code that finds this image can recover
        // which photo it shows with getTag.
        image.setTag(photoId);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        caption = new TextView(context);
        // A fixed id lets a row's caption be found with findViewById.
        caption.setId(R.id.link_caption);
        caption.setGravity(Gravity.CENTER);
        caption.setHint(R.string.collage_caption_hint);
        // setPadding takes pixels, so the 12 above and below the caption do not scale with screen
        // density.
        caption.setPadding(0, 12, 0, 12);
        addView(caption, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public LinkImageView subImage1() {
        return image;
    }

    public LinkImageView subImage2() {
        return null;
    }
}
