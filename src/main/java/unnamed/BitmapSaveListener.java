/*
 * Callback for a finished save: result tells success, and path names the written file.
 */
package unnamed;

/**
 * Told whether a picture was written, and where.
 */
public interface BitmapSaveListener {
    void onSaved(boolean result, String path);
}
