/*
 * Single callback passing the whole tapped style, so the implementer gets its colours, opacities
 * and filter at once.
 */
package unnamed;

/**
 * A word-in-word style tapped in the style strip.
 */
public interface TextFilterItemListener {
    void onFilterItemSelected(TextFilterItem item);
}
