/*
 * Static array holding one lazily loaded blob and one BytesBlobDefault, built when the class
 * initializes.
 */
package unnamed;

final class ThirdHandlers
{
  static final Blob[] handlers = {new BytesLoaderThree(Blob.bytesOf("")),
      new BytesBlobDefault(Blob.bytesOf(""))};
}
