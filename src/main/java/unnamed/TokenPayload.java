package unnamed;

final class TokenPayload extends LazyBytes {
    TokenPayload(byte[] encoded) {
        super(encoded);
    }

    @Override
    protected byte[] loadBytes() {
        return Blob.decode("");
    }
}
