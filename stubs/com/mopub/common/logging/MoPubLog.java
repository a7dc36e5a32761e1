// Stand-in for MoPub's MoPubLog: the SDK's log levels.
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { DEBUG, NONE }
}
