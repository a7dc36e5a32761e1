/*
 * Receives the outcome of an interstitial load for one InterstitialAdLoader and, holding that
 * loader's monitor, clears its current request first. On failure it converts the throwable into a
 * zzbdd error and records it. When the interstitialEnabled config value is true, it queues two
 * runnables on the loader's executor; it then logs and tells AdEventHandler. On success, when the
 * same flag is true, it registers the loader's listeners on the response's callback registry. It
 * then passes the response to AdEventHandler and, again only under the flag, queues two more
 * runnables.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbdd;

public final class InterstitialLoadListener implements AdLoadCallback {
  public final InterstitialAdLoader loader;
  public final AdEventHandler adEventHandler;
  public final AdServicesContext adServicesContext;

  @Override
  public final void onFailure(Throwable throwable) {
    zzbdd error = adServicesContext.getErrorFactory().toAdError(throwable);
    synchronized (loader) {
      InterstitialAdLoader.setCurrentRequest(loader, null);
      adServicesContext.getErrorRecorder().record(error);
      if

   (AdConfigProvider.getInstance().getValue(AdConfigKeys.interstitialEnabled))
      {
        InterstitialAdLoader.getExecutor(loader).execute(new ErrorNotifyRunnable(this, error));
        InterstitialAdLoader.getExecutor(loader).execute(new ErrorLogRunnable(this, error));
      }
      AdLogger.log(
          error.n, throwable, "InterstitialAdLoader.onFailure");

      adEventHandler.handleFailure();
    }
  }

  @Override
  public final void onSuccess(Object result) {
    // A result of any other type makes this cast throw ClassCastException before the lock is
    // taken.
    AdResponse response = (InterstitialAdResponse) result;
    synchronized (loader) {
      InterstitialAdLoader.setCurrentRequest(loader, null);

      if (AdConfigProvider.getInstance().getValue(AdConfigKeys.interstitialEnabled)) {
        AdCallbackRegistry callbackRegistry = response.getCallbackRegistry();
        callbackRegistry.register(InterstitialAdLoader.getEventListener(loader));
        callbackRegistry.setAdListener(InterstitialAdLoader.getRegistryListener(loader));
      }
      adEventHandler.handleResponse(response);
      if (AdConfigProvider.getInstance().getValue(AdConfigKeys.interstitialEnabled)) {
        InterstitialAdLoader.getExecutor(loader).execute(new ReleaseRunnable(this));
        InterstitialAdLoader.getExecutor(loader).execute(new CleanupRunnable(this));
      }
    }
  }

  public InterstitialLoadListener(
      InterstitialAdLoader loader, AdEventHandler adEventHandler, AdServicesContext context) {
    this.loader = loader;
    this.adEventHandler = adEventHandler;
    this.adServicesContext = context;
  }
}
