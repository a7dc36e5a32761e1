/*
 * Runs bundled library classes that touch Android types under Robolectric with a bare Application,
 * so none of the app's own start-up code runs. Each test wires the class under test to fakes,
 * lambdas or anonymous subclasses. What reaches them is recorded in local lists or one-element
 * arrays, since a lambda can update an array element but not a captured local. Posted work is
 * either drained from the main looper or collected in a list and never run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import com.google.android.gms.internal.ads.zzatd;
import com.google.android.gms.internal.ads.zzbdd;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bundled-library pieces that use Android classes; they need none of the app's own start-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryPiecesAndroidTest {

    /**
     * sniff answers the fixed matches flag and init only counts calls, so the test sees which
     * extractor the sniffer picked and how often it was initialised.
     */
    static final class FakeExtractor implements Extractor {
        final boolean matches;
        int inits;

        FakeExtractor(boolean matches) {
            this.matches = matches;
        }

        @Override
        public boolean sniff(ExtractorInput input) {
            return matches;
        }

        @Override
        public void init(ExtractorOutput output) {
            inits++;
        }
    }

    @Test
    public void extractorSnifferChoosesTheFirstMatchOnceAndFailsWhenNoneMatches() throws Exception {
        FakeExtractor no = new FakeExtractor(false);
        FakeExtractor yes = new FakeExtractor(true);
        FakeExtractor alsoYes = new FakeExtractor(true);
        int[] resets = {0};
        // The input's single method just counts its calls; across the two sniffs below the sniffer
        // must make exactly two.
        ExtractorInput input = () -> resets[0]++;
        ExtractorSniffer sniffer = new ExtractorSniffer(new Extractor[] {no, yes, alsoYes}, null);
        assertSame(yes, sniffer.sniff(input, null));
        // The second sniff returns the same extractor without initialising it again, and the later
        // matching alsoYes is never initialised because the first match wins.
        assertSame(yes, sniffer.sniff(input, null));
        assertEquals(1, yes.inits);
        assertEquals(0, alsoYes.inits);
        assertEquals(2, resets[0]);

        Uri uri = Uri.parse("https://example.com/a.mp4");
        // With no match the sniffer throws zzatd, whose message lists each extractor's simple
        // class name in order and which keeps the URI it was given.
        zzatd e = assertThrows(zzatd.class, () -> new ExtractorSniffer(new Extractor[] {no, no}, null).sniff(input, uri));
        assertEquals("None of the available extractors (FakeExtractor, FakeExtractor) could read the stream.", e.getMessage());
        assertSame(uri, e.uri);
    }

    @Test
    public void frameThrottlerNotifiesAtMostOncePerIntervalUnlessReset() {
        long[] timestamp = {0};
        // Overriding getTimestamp lets the test set each frame's time directly.
        SurfaceTexture texture = new SurfaceTexture(0) {
            @Override
            public long getTimestamp() {
                return timestamp[0];
            }
        };
        int[] frames = {0};
        FrameListener listener = () -> frames[0]++;
        FrameThrottler throttler = new FrameThrottler();
        long interval = throttler.minIntervalNanos;
        throttler.onFrameAvailable(texture, listener);
        timestamp[0] = interval - 1;
        throttler.onFrameAvailable(texture, listener);
        timestamp[0] = interval;
        throttler.onFrameAvailable(texture, listener);
        throttler.onFrameAvailable(texture, listener);
        throttler.reset();
        throttler.onFrameAvailable(texture, listener);
        // Notifications are posted to the main looper, so idling it runs them before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, frames[0]);
    }

    private static Bundle message(String name, Bundle params) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putBundle("params", params);
        return bundle;
    }

    @Test
    public void analyticsEventsGoByOriginAndNamelessMessagesAreDropped() {
        List<String> events = new ArrayList<>();
        AnalyticsEventListener listener = new AnalyticsEventListener();
        listener.setCrashlyticsListener((name, params) -> events.add("clx " + name));
        listener.setDefaultListener((name, params) -> events.add("default " + name + " " + params.size()));
        Bundle clx = new Bundle();
        clx.putString("_o", "clx");
        // A params bundle whose _o value is clx routes the event to the Crashlytics listener. Null
        // params reach the default listener as an empty bundle. A message without a name, or a
        // null message, reaches neither.
        listener.onMessage(1, message("crash", clx));
        listener.onMessage(2, message("open", null));
        Bundle nameless = new Bundle();
        nameless.putBundle("params", clx);
        listener.onMessage(3, nameless);
        listener.onMessage(4, null);
        assertEquals(Arrays.asList("clx crash", "default open 0"), events);
    }

    @Test
    public void interstitialLoadListenerHandlesSuccessAndFailure() {
        // The loader's first argument receives runnables that are only collected here, so the test
        // compares their classes.
        List<Runnable> posted = new ArrayList<>();
        Object eventListener = new Object();
        Object adListener = new Object();
        InterstitialAdLoader loader = new InterstitialAdLoader(posted::add, eventListener, adListener);
        List<Object> handled = new ArrayList<>();
        List<zzbdd> recorded = new ArrayList<>();
        zzbdd error = new zzbdd(3);
        InterstitialLoadListener listener = new InterstitialLoadListener(loader, new AdEventHandler() {
            @Override
            public void handleFailure() {
                handled.add("failure");
            }

            @Override
            public void handleResponse(AdResponse response) {
                handled.add(response);
            }
        }, new AdServicesContext() {
            @Override
            public AdErrorFactory getErrorFactory() {
                return throwable -> error;
            }

            @Override
            public AdErrorRecorder getErrorRecorder() {
                return recorded::add;
            }
        });

        // A pending request is set before each outcome so the test can see that both clear it.
        loader.currentRequest = "request";
        InterstitialAdResponse response = new InterstitialAdResponse();
        listener.onSuccess(response);
        assertNull(loader.currentRequest);
        assertEquals(Arrays.asList(eventListener), response.getCallbackRegistry().listeners);
        assertSame(adListener, response.getCallbackRegistry().adListener);
        assertEquals(Arrays.asList(response), handled);
        assertEquals(Arrays.asList(ReleaseRunnable.class, CleanupRunnable.class), classes(posted));

        loader.currentRequest = "request";
        posted.clear();
        // Failure turns the exception into an error through the context's factory, records that
        // error and calls handleFailure. It then posts an ErrorNotifyRunnable and an
        // ErrorLogRunnable in that order. handled still holds the earlier response.
        listener.onFailure(new IOException("no fill"));
        assertNull(loader.currentRequest);
        assertEquals(Arrays.asList(error), recorded);
        assertEquals(Arrays.asList(response, "failure"), handled);
        assertEquals(Arrays.asList(ErrorNotifyRunnable.class, ErrorLogRunnable.class), classes(posted));
    }

    private static List<Class<?>> classes(List<Runnable> runnables) {
        List<Class<?>> classes = new ArrayList<>();
        for (Runnable runnable : runnables) {
            classes.add(runnable.getClass());
        }
        return classes;
    }
}
