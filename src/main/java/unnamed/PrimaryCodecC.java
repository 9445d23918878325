/*
 * Wraps a byte array as a Blob and adds nothing of its own.
 */
package unnamed;

final class PrimaryCodecC extends Blob {
    PrimaryCodecC(byte[] bytes) {
        super(bytes);
    }
}
