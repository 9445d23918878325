/*
 * Names MakeUpType values twice over: FIRST to SEVENTH by their place on the adjust screen, and
 * TYPE_A to TYPE_K by the engine's layout letters. The constants are aliases of the same enum
 * values, so THIRD == TYPE_B (both LASH) and FIRST == TYPE_F. LIP, BLUSH, GLITTER and FACE_PAINT
 * have only a TYPE_ name.
 */
package unnamed;

/**
 * What an EditItem puts on the face: one of the MakeUpType parts. The adjust screen and the beauty
 * engine name the parts by these constants. The adjust screen groups them: FIRST the face
 * (foundation), SECOND the brows, THIRD to SEVENTH the eye parts. The engine's TYPE_ letters
 * choose how an item's values are laid out for it (see BeautyEngine.buildParams).
 */
public interface EditType {
    MakeUpType FIRST = MakeUpType.FOUNDATION;
    MakeUpType SECOND = MakeUpType.BROW;
    MakeUpType THIRD = MakeUpType.LASH;
    MakeUpType FOURTH = MakeUpType.LINE;
    MakeUpType FIFTH = MakeUpType.SHADOW;
    MakeUpType SIXTH = MakeUpType.DOUBLE_LID;
    MakeUpType SEVENTH = MakeUpType.CONTACT;

    MakeUpType TYPE_A = MakeUpType.LIP;
    MakeUpType TYPE_B = MakeUpType.LASH;
    MakeUpType TYPE_C = MakeUpType.LINE;
    MakeUpType TYPE_D = MakeUpType.SHADOW;
    MakeUpType TYPE_E = MakeUpType.DOUBLE_LID;
    MakeUpType TYPE_F = MakeUpType.FOUNDATION;
    MakeUpType TYPE_G = MakeUpType.BROW;
    MakeUpType TYPE_H = MakeUpType.BLUSH;
    MakeUpType TYPE_I = MakeUpType.GLITTER;
    MakeUpType TYPE_J = MakeUpType.CONTACT;
    MakeUpType TYPE_K = MakeUpType.FACE_PAINT;
}
