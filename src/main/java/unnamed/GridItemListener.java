/*
 * One callback. The position counts within the named section, not across the whole grid.
 */
package unnamed;

import com.calmedex.model.res.TResInfo;

/**
 * Told which material of the online grid was tapped: the material, its section's name and its
 * place in that section.
 */
public interface GridItemListener {
    void onGridItemClicked(TResInfo info, String sectionName, int position);
}
