package unnamed;

/** Bounds an index; ArrayConfig uses it to keep its lookups inside each table. */
public interface RangeHelper {
  int clamp(int value, int min, int max);
}
