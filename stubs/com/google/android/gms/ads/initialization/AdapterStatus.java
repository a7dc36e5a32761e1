// Stand-in for Google Mobile Ads' AdapterStatus: one adapter's state, description and latency.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    /**
     * State has only READY here, while the SDK's enum also has NOT_READY.
     */
    public enum State { READY }

    private final State initializationState;
    private final String description;
    private final int latency;

    public AdapterStatus(State initializationState, String description, int latency) {
        this.initializationState = initializationState;
        this.description = description;
        this.latency = latency;
    }

    public State getInitializationState() {
        return initializationState;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
