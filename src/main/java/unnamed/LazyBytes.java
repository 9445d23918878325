/*
 * Base for blobs whose bytes come from a subclass's loadBytes and are cached only through a weak
 * reference, so getBytes may call the loader again later.
 */
package unnamed;

import java.lang.ref.WeakReference;

abstract class LazyBytes extends Blob
{
  private static final WeakReference<byte[]>
      emptyRef = new WeakReference<>(null);

  /**
   * Starts as the shared empty reference, so the first getBytes call always loads.
   */
  private WeakReference<byte[]> cache = LazyBytes.emptyRef;

  LazyBytes(final byte[] bytes)
  {
    super(bytes);
  }

  // Loaded bytes are only weakly held and reloaded once collected.
  @Override
  byte[] getBytes()
  {
    synchronized (this)
    {
      // The local variable holds a strong reference, so the array cannot be collected before it is
      // returned.
      byte[] bytes = this.cache.get();
      if (bytes == null)
      {
        bytes = loadBytes();
        this.cache = new WeakReference<>(bytes);
      }

      return bytes;
    }
  }

  protected abstract byte[] loadBytes();
}
