package unnamed;

final class KeyPayload extends LazyBytes {
    KeyPayload(byte[] encoded) {
        super(encoded);
    }

    @Override
    protected byte[] loadBytes() {
        return Blob.decode("");
    }
}
