/*
 * Stand-in for the maker's GIF library (outside code that can't be had): what loads a GIF for a
 * play thread; the play thread itself needs nothing of it.
 */
package unnamed;

public class GifLoaderHelper {
}
