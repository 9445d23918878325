package unnamed;

import com.calmedex.model.res.TResInfo;

/** A material tapped in an online library grid: its section's name and its place there. */
public interface GridItemListener {
    void onGridItemClicked(TResInfo info, String sectionName, int position);
}
