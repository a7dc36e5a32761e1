/*
 * Returns the current time as a long on each call to now.
 */
package unnamed;

public interface TimingSource {
    long now();
}
