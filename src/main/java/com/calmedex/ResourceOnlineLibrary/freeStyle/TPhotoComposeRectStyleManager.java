/*
 * Gives the rect free-collage variant by overriding the base manager's three hooks. The base
 * constructor and lookups then use the rect folder prefix, the rect cache folder and the rect
 * library type.
 */
package com.calmedex.ResourceOnlineLibrary.freeStyle;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;

import unnamed.FileCache;

/**
 * The 4:3 free-collage backgrounds: built in, then downloaded ones from the free rect style folder.
 */
public class TPhotoComposeRectStyleManager extends TPhotoFreeComposeStyleManager {
    /**
     * Called from the base constructor before this subclass initialises, which works because none
     * of these overrides reads a field.
     */
    @Override
    boolean isRect() {
        return true;
    }

    @Override
    EOnlineResType libraryType() {
        return EOnlineResType.FREE_RECT_COLLAGE_STYLE;
    }

    @Override
    FileCache cache() {
        return FileManager.getInstance().getFreeRectStyleFileCache();
    }
}
