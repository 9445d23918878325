package com.calmedex.imagelib.filter;

/**
 * Whoever TImageFilterManager reports its filtering to.
 */
public interface TImageProcessingDelegate {
}
