/*
 * Save callback attached to the preview's save request; it ignores the saved path and does nothing
 * on completion.
 */
package unnamed;

class ImageSavedCallback
  implements ImageSaveCallback
{
  final ShowBitmapRunnable parent;

  ImageSavedCallback(ShowBitmapRunnable parent)
  {
    this.parent = parent;
  }

  @Override
  public void imageSaved(String path)
  {
  }
}
