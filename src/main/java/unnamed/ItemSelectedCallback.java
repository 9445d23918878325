/*
 * One-method callback. extra arrives as a plain Object, so the receiver must cast it.
 */
package unnamed;

/**
 * A tool bar's item was tapped; name is the item's tag.
 */
public interface ItemSelectedCallback {
    void itemSelected(String name, Object extra);
}
