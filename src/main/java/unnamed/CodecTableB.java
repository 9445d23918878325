package unnamed;

final class CodecTableB {
    static final Blob[] codecs = { new PrimaryCodecC(Blob.decode("")), new SecondaryCodecD(Blob.decode("")) };
}
