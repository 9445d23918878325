/*
 * Holds one grid cell's image, progress bar and selection button views.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class AlbumItemViewHolder {
	public ImageView imageView;
	public ProgressBar progressBar;
	public Button button;
}
