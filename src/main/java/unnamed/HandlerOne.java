/*
 * A final Blob subtype that holds the given bytes and adds nothing.
 */
package unnamed;

final class HandlerOne extends Blob {
    HandlerOne(byte[] bytes) {
        super(bytes);
    }
}
