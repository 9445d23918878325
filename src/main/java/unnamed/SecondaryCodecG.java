/*
 * A final Blob subtype whose constructor hands its bytes to Blob.
 */
package unnamed;

final class SecondaryCodecG extends Blob {
    SecondaryCodecG(byte[] bytes) {
        super(bytes);
    }
}
