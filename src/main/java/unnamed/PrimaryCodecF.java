/*
 * Wraps a byte array as a Blob and adds nothing of its own.
 */
package unnamed;

final class PrimaryCodecF extends Blob {
    PrimaryCodecF(byte[] bytes) {
        super(bytes);
    }
}
