package unnamed;

/**
 * Marks a task's public constructor apart from its private one; never read.
 */
public class TaskMarker {
}
