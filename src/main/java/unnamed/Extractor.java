package unnamed;

import java.io.IOException;

/**
 * Reads one media container format.
 */
public interface Extractor {
    // Whether the input, read from its peek position, looks like this extractor's format.
    boolean sniff(ExtractorInput input) throws IOException, InterruptedException;

    void init(ExtractorOutput output);
}
