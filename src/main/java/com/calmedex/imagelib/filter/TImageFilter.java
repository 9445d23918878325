/*
 * A holder for one TImageFilterInfo behind a getter and a setter, with no behaviour of its own.
 */
package com.calmedex.imagelib.filter;

/**
 * The filter TImageFilterManager hands out by name: the renderer draws its info's steps.
 */
public class TImageFilter {
    private TImageFilterInfo mInfo;

    public TImageFilterInfo getmInfo() {
        return mInfo;
    }

    public void setmInfo(TImageFilterInfo info) {
        mInfo = info;
    }
}
