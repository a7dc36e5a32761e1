package unnamed;

/**
 * The result of an ad request, carrying an ad of type T.
 */
public interface AdResult<T> {
}
