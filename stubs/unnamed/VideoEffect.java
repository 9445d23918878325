/*
 * Stand-in for the sticker renderer's loaded effect (GL textures of a sticker; none are made).
 */
package unnamed;

public class VideoEffect {
}
