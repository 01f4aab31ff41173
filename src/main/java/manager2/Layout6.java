package manager2;

/**
 * The module diagram of protocol 14 (TPS) systems.
 */
class Layout6 {
    /** Dash offset of the module pipes, stepped 0..9 by maTimer on every pass. */
    static int cclarrow2 = 0;
}
