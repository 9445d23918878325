package unnamed;

final class CodecTableE {
    static final Blob[] codecs = { new PrimaryCodecF(Blob.decode("")), new SecondaryCodecG(Blob.decode("")) };
}
