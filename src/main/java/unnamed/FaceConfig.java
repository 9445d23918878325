/*
 * Four face presets kept as one enum, with DEFAULT first.
 */
package unnamed;

/** Presets the engine applies to a face: DEFAULT takes all makeup off. */
public enum FaceConfig {
    DEFAULT, TYPE_A, TYPE_B, TYPE_C
}
