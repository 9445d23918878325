/*
 * Lists the face parts the adjust screen can work on, with NONE for no part.
 */
package unnamed;

/** The part of the face the adjust screen is working on. */
public enum PartType {
    NONE, FACE, EYE, SKIN, LIP, BROW
}
