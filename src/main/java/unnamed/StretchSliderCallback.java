/*
 * Three notifications without arguments; the implementing screen decides what each one means for
 * its slider and save button.
 */
package unnamed;

/**
 * What the stretch view tells the stretch screen about its slider: a stretch was applied (slider
 * back to 0), a change was made (save may be pressed), or the picture could not be processed.
 */
public interface StretchSliderCallback {
    void resetSlider();

    void enableSlider();

    void onError();
}
