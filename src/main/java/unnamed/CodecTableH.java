package unnamed;

final class CodecTableH {
    static final Blob[] codecs = { new TokenPayload(Blob.decode("")), new SecondaryCodecJ(Blob.decode("")) };
}
