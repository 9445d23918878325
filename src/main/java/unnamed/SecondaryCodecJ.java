/*
 * A final Blob subtype, constructed by passing a byte array to Blob.
 */
package unnamed;

final class SecondaryCodecJ extends Blob {
    SecondaryCodecJ(byte[] bytes) {
        super(bytes);
    }
}
