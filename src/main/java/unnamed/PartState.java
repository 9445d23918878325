/*
 * Holds five flags, all true at first. copyFrom overwrites all five, and includes maps a layer's
 * type onto one of them.
 */
package unnamed;

/** Which parts of a one-key look are put on the face. */
public class PartState {
    public boolean oneKeySelected = true;
    public boolean lip = true;
    public boolean eye = true;
    public boolean eyebrow = true;
    public boolean cheek = true;

    public void copyFrom(PartState other) {
        oneKeySelected = other.oneKeySelected;
        lip = other.lip;
        eye = other.eye;
        eyebrow = other.eyebrow;
        cheek = other.cheek;
    }

    /** Whether a layer of this type is put on with these parts. */
    public boolean includes(EditType type) {
        if (type == MakeUpType.LIP) {
            return lip;
        }
        if (type == MakeUpType.BROW) {
            return eyebrow;
        }
        if (type == MakeUpType.BLUSH || type == MakeUpType.FOUNDATION || type == MakeUpType.HIGHLIGHT) {
            return cheek;
        }
        // Every type not named above follows the eye flag, including types outside MakeUpType.
        // oneKeySelected is never consulted here.
        return eye;
    }
}
