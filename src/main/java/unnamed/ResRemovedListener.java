/*
 * Receives a removed material together with its online type.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.TResInfo;

public interface ResRemovedListener {
    void onResRemoved(TResInfo item, EOnlineResType resType);
}
