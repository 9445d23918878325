/*
 * Pairs a photo path with its pick number. Equality and hashing use only the path, so two objects
 * for the same file match in lists and sets even when their numbers differ.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * A photo of the device's media store as the pickers list it, with the number it shows when it
 * is picked (0: not picked).
 */
public class SelectedPhoto {
    final String path;
    int selectionIndex;

    public SelectedPhoto(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        // Builds a file URI from the stored path on each call.
        return Uri.fromFile(new File(path));
    }

    public int getSelectionIndex() {
        return selectionIndex;
    }

    public void setSelectionIndex(int index) {
        selectionIndex = index;
    }

    public void clearSelection() {
        selectionIndex = 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SelectedPhoto && ((SelectedPhoto) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
