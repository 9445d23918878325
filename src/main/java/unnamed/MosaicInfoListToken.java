/*
 * Subclassing Gson's TypeToken keeps the type argument ArrayList<TMosaicResInfo> at runtime, which
 * erasure would otherwise drop, so Gson can rebuild the list of downloaded brushes from text.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.mosaic.TMosaicFileManager;
import com.brinedor.fotoproedit.activity.mosaic.TMosaicResInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The type Gson reads the mosaic cache's list of downloaded brushes as.
 */
public class MosaicInfoListToken extends TypeToken<ArrayList<TMosaicResInfo>> {
    final TMosaicFileManager manager;

    public MosaicInfoListToken(TMosaicFileManager manager) {
        this.manager = manager;
    }
}
