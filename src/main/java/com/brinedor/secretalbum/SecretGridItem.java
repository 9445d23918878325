/*
 * Pairs one media item of the secret store with its grid selection flag, which starts false and
 * changes only through setSelected.
 */
package com.brinedor.secretalbum;

import unnamed.SecretFileManager;

/**
 * A cell of the secret album's grid: the photo and whether it is selected.
 */
public class SecretGridItem {
    private final SecretFileManager.MediaItem mediaItem;
    private boolean selected;

    public SecretGridItem(SecretFileManager.MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public SecretFileManager.MediaItem getMediaItem() {
        return mediaItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
