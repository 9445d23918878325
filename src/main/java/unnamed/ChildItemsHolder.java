/*
 * A mutable public list of one row's items, null until something assigns it.
 */
package unnamed;

import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

/** The materials of one row of the manage list. */
public class ChildItemsHolder {
    public ArrayList<TResInfo> items;
}
