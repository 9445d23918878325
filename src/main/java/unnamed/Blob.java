/*
 * Wraps a byte array held by reference: getBytes returns that same array, so changes made through
 * it show for every holder.
 */
package unnamed;

/**
 * Bytes that the app keeps hidden (its own strings, held by the codec tables and handlers). Nothing
 * here decodes them: decode and bytesOf give no bytes back.
 */
class Blob {
    private final byte[] bytes;

    Blob(byte[] bytes) {
        this.bytes = bytes;
    }

    byte[] getBytes() {
        return bytes;
    }

    static byte[] decode(String encoded) {
        return null;
    }

    static byte[] bytesOf(String encoded) {
        return null;
    }
}
