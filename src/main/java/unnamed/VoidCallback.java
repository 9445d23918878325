/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package unnamed;

public interface VoidCallback {
   void execute();
}
