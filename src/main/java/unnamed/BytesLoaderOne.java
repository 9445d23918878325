/*
 * Subclass of LazyBytes whose loadBytes gets fresh content from Blob.bytesOf whenever the weak
 * cache is empty.
 */
package unnamed;

final class BytesLoaderOne extends LazyBytes
{
  BytesLoaderOne(final byte[] bytes)
  {
    super(bytes);
  }

  @Override
  protected byte[] loadBytes()
  {
    return Blob.bytesOf("");
  }
}
