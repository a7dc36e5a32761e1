/*
 * Picks the first extractor, in array order, whose sniff accepts the input, rewinding the peek
 * position after every attempt; an EOFException while sniffing counts as a rejection. The chosen
 * extractor is initialized with the shared output and cached, and later sniff calls return it
 * until reset clears it. If none accepts, it throws zzatd naming every extractor and the uri.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzatd;

import java.io.EOFException;
import java.io.IOException;

public final class ExtractorSniffer {
  public final Extractor[] extractors;
  public final ExtractorOutput output;

  public Extractor selectedExtractor;

  public ExtractorSniffer(Extractor[] extractors, ExtractorOutput output) {
    this.extractors = extractors;
    this.output = output;
  }

  public final void reset() {
    if (selectedExtractor != null) {
      selectedExtractor = null;
    }
  }

  public final Extractor sniff(ExtractorInput input, Uri uri) throws IOException, InterruptedException {
    if (selectedExtractor != null) {
      return selectedExtractor;
    }

    for (Extractor extractor : extractors) {
      try {
        if (extractor.sniff(input)) {
          selectedExtractor = extractor;
          break;
        }
      } catch (EOFException e) {
        // Do nothing.
      } finally {
        input.resetPeekPosition();
      }
    }

    if (selectedExtractor == null) {

      String joinedString = Util.join(extractors);
      throw new zzatd("None of the available extractors (" + joinedString
              + ") could read the stream.",
          uri);
    }

    selectedExtractor.init(output);
    return selectedExtractor;
  }
}
