/*
 * A final Blob subtype that holds the given bytes and adds nothing.
 */
package unnamed;

final class HandlerThree extends Blob {
    HandlerThree(byte[] bytes) {
        super(bytes);
    }
}
