/*
 * Holds the icon, progress bar and status image of one thumbnail cell; it can only be created
 * through the constructor that takes a HolderMarker.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calmedex.view.StatusImageView;

public class ThumbnailViewHolder {
    public ImageView iconView;
    public ProgressBar progressBar;
    public StatusImageView statusImage;

    private ThumbnailViewHolder(){}

    public ThumbnailViewHolder(HolderMarker _marker){ this(); }
}
