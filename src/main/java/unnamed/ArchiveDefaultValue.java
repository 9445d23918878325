/*
 * Supplies null as the fallback value, so a reader sees no brush list at all rather than an empty
 * one.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * What the mosaic cache gives when it holds no list of downloaded brushes yet: nothing.
 */
public class ArchiveDefaultValue implements Supplier<Object> {
    @Override
    public Object get() {
        return null;
    }
}
