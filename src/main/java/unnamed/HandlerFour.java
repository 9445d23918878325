/*
 * A final Blob subtype that holds the given bytes and adds nothing.
 */
package unnamed;

final class HandlerFour extends Blob {
    HandlerFour(byte[] bytes) {
        super(bytes);
    }
}
