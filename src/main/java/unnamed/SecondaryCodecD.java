/*
 * A final Blob subtype, built from a byte array passed straight to Blob.
 */
package unnamed;

final class SecondaryCodecD extends Blob {
    SecondaryCodecD(byte[] bytes) {
        super(bytes);
    }
}
