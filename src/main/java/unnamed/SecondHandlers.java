/*
 * Fixed static array of two Blob handlers, built once when the class initializes.
 */
package unnamed;

final class SecondHandlers
{
  static final Blob[] handlers = {new HandlerThree(Blob.bytesOf("")),
      new HandlerFour(Blob.bytesOf(""))};
}
