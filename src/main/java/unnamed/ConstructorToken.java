package unnamed;

/**
 * Marker argument of the MapProviderBuilder constructor; callers pass null.
 */
public final class ConstructorToken {
}
