/*
 * A final Blob subtype that holds the given bytes and adds nothing.
 */
package unnamed;

final class HandlerTwo extends Blob {
    HandlerTwo(byte[] bytes) {
        super(bytes);
    }
}
