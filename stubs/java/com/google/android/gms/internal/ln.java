// Stand-in for the ad SDK's web view failure: keeps the message and the cause.
package com.google.android.gms.internal;

public final class ln extends RuntimeException {

    public ln(ll factory, String message, Throwable cause) {
        super(message, cause);
    }
}
