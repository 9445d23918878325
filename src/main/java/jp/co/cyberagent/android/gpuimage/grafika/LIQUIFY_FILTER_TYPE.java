/*
 * Lists the four liquify filter kinds; their ordinals follow declaration order, so bulge is 0.
 */
package jp.co.cyberagent.android.gpuimage.grafika;

public enum LIQUIFY_FILTER_TYPE {
    /**
     * 凸起
     */
    LIQUIFY_FILTER_BULGE,

    /**
     * 夹捏
     */
    LIQUIFY_FILTER_PINCH,

    /**
     * 拉伸
     */
    LIQUIFY_FILTER_STRETCH,

    /**
     * 漩涡
     */
    LIQUIFY_FILTER_SWIRL
}
