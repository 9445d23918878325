package com.brinedor.comlib.util;

/**
 * The image loaders' cache: where their pictures are kept on disk.
 */
public class ImageCache {
    public static final String CACHE_DIR_NAME = "images";
}
