/*
 * Input for an Extractor; resetPeekPosition rewinds the peek position that sniff reads from.
 */
package unnamed;

public interface ExtractorInput {
    void resetPeekPosition();
}
