/*
 * Empty class with no members; ThumbnailViewHolder takes one in its public constructor.
 */
package unnamed;

public class HolderMarker {
}
