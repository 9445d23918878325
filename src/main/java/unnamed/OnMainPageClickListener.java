/*
 * One callback per home page tile plus a next-page request. The page only reports taps, and the
 * host decides what each one opens.
 */
package unnamed;

/**
 * What the home page's tiles ask of the screen that hosts the page.
 */
public interface OnMainPageClickListener {
    void onCollageClick();

    void onRateClick();

    void onTagtagClick();

    void onProeditClick();

    void onCrazyClick();

    void onInstabeautyClick();

    void onNextPageClick();
}
