/*
 * Holds one mutable StateCallback field, which is null until it is assigned.
 */
package unnamed;

public class StateOwner {
    public StateCallback callback;
}
