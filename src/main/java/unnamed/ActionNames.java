/*
 * Holds the broadcast name sent when a material is removed.
 */
package unnamed;

/**
 * Broadcasts between the app's screens: a material was removed, so lists of materials refresh.
 */
public class ActionNames {
    public static final String ACTION_REFRESH = "ACTION_MATERIAL_REMOVE";
}
