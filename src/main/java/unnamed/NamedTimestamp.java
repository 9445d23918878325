/*
 * Plain mutable holder of a label, a name and a long timestamp.
 */
package unnamed;

final class NamedTimestamp {
    public String label;
    public String name;
    public long timestamp;

    public NamedTimestamp() {
    }
}
