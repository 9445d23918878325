package unnamed;

/**
 * A colour strip: a finger on it (TouchBegin), the colour under it, the finger lifted.
 */
public interface ColorSelectListener {
    void TouchBegin();

    void TouchEnd();

    void onColorSelector(int color);
}
