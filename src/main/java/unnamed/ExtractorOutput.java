/*
 * Member-less type that an Extractor receives in its init call.
 */
package unnamed;

public interface ExtractorOutput {
}
