package unnamed;

/**
 * What a library group header reports to; the headers' callers set none so far.
 */
public interface GroupActionListener {
}
