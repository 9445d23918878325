/*
 * Adds nothing to Blob: a final subclass that only passes its bytes up.
 */
package unnamed;

final class BytesBlobDefault extends Blob {
    BytesBlobDefault(byte[] bytes) {
        super(bytes);
    }
}
