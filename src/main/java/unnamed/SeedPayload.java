package unnamed;

final class SeedPayload extends LazyBytes {
    SeedPayload(byte[] encoded) {
        super(encoded);
    }

    @Override
    protected byte[] loadBytes() {
        return Blob.decode("");
    }
}
