package unnamed;

import com.calmedex.model.res.TResInfo;

/**
 * A tap on a material in the online grid: the material, its section's title and its place there.
 */
public interface GridItemListener {
    void onGridItemClicked(TResInfo info, String category, int position);
}
