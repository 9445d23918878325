/*
 * Subclassing TypeToken captures the List<TBorderRes> generic type, so Gson can read a JSON array
 * into a typed border list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.calmedex.ResourceOnlineLibrary.border.TBorderManager;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;

import java.util.List;

public class BorderListTypeToken extends TypeToken<List<TBorderRes>> {
    final TBorderManager manager;

    public BorderListTypeToken(TBorderManager manager) {
        this.manager = manager;
    }
}
