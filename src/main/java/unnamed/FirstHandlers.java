/*
 * Fixed static array of two Blob handlers, built once when the class initializes.
 */
package unnamed;

final class FirstHandlers
{
  static final Blob[] handlers = {new HandlerOne(Blob.bytesOf("")),
      new HandlerTwo(Blob.bytesOf(""))};
}
