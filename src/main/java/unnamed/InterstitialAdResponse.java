/*
 * An AdResponse for interstitials, adding nothing to the inherited callback registry.
 */
package unnamed;

public class InterstitialAdResponse extends AdResponse {
}
