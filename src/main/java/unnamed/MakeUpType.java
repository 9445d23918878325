/*
 * Lists each face area makeup is put on and each decoration kind, each with a fixed int id. Face
 * areas take 1 to 12 and decoration kinds 21 to 24, so the two ranges never overlap.
 */
package unnamed;

/**
 * The parts of a face that makeup is put on, and the sticker kinds of the decorations. The id is
 * what decorations (TTieZhiListInfo.typeId) carry for their type.
 */
public enum MakeUpType implements EditType {
    LIP(1), BROW(2), LASH(3), LINE(4), SHADOW(5), DOUBLE_LID(6), CONTACT(7),
    FOUNDATION(8), HIGHLIGHT(9), BLUSH(10), GLITTER(11), FACE_PAINT(12),
    DECORATE_1(21), DECORATE_2(22), DECORATE_3(23), DECORATE_4(24);

    private final int id;

    MakeUpType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
