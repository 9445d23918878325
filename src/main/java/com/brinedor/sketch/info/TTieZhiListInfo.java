/*
 * Describes one decoration together with its sticker images.
 */
package com.brinedor.sketch.info;

import java.util.ArrayList;

/** A decoration (glasses, earrings, ...): its name and icon, its type, and its sticker pictures. */
public class TTieZhiListInfo {
    public int listId;
    public int typeId;
    public String name;
    public String iconFile;
    public ArrayList<TTieZhiInfo> infos = new ArrayList<>();

    public TTieZhiListInfo() {
    }

    /**
     * The copy gets its own list holding the same TTieZhiInfo objects. Adding or removing in one
     * list leaves the other alone, but changing an info shows in both.
     */
    public TTieZhiListInfo(TTieZhiListInfo other) {
        listId = other.listId;
        typeId = other.typeId;
        name = other.name;
        iconFile = other.iconFile;
        infos = new ArrayList<>(other.infos);
    }
}
