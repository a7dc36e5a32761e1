// Stand-in for Google Mobile Ads' BaseAdView: a plain empty view of its ad size that answers loadAd itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;

public abstract class BaseAdView extends ViewGroup {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private ResponseInfo responseInfo;
    private boolean loading;
    private boolean paused;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** The answer comes on the main looper; a paused view holds it until resume, a destroyed one never loads. */
    public void loadAd(AdRequest request) {
        loading = !destroyed;
        postReport();
    }

    public void pause() {
        paused = true;
        mainHandler.removeCallbacks(report);
    }

    public void resume() {
        paused = false;
        postReport();
    }

    public void destroy() {
        destroyed = true;
        loading = false;
        mainHandler.removeCallbacks(report);
    }

    private void postReport() {
        if (loading && !paused) {
            mainHandler.removeCallbacks(report);
            mainHandler.post(report);
        }
    }

    private void report() {
        loading = false;
        // A missing ad unit ID is reported to the listener as a failed load here, whereas Google
        // Mobile Ads throws IllegalStateException from loadAd.
        if (adUnitId == null || adUnitId.isEmpty()) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "Ad unit ID not set", "com.google.android.gms.ads"));
            }
        } else {
            responseInfo = new ResponseInfo(AdMobAdapter.class.getName());
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.getWidth() * density);
        int height = adSize == null ? 0 : Math.round(adSize.getHeight() * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Places nothing, since this stub never adds ad content as a child view.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
