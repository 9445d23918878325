/*
 * One callback, called whether or not the write succeeded.
 */
package unnamed;

/**
 * Told where the session wrote its picture; path is null when it could not be written.
 */
public interface ImageSaveCallback {
    void imageSaved(String path);
}
