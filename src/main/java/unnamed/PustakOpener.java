package unnamed;

/**
 * A screen that can go on to the pustak list.
 */
public interface PustakOpener {
    void openPustak();
}
