package unnamed;

/**
 * The axis ViewFlipper mirrors a view across.
 */
public enum Orientation {
    HORIZONTAL
}
