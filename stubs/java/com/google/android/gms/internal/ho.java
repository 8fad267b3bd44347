// Stand-in for the ad SDK's helper that builds a view for a context.
package com.google.android.gms.internal;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ho {

    public static <T> T b(Context context, Callable<T> callable) throws Exception {
        return callable.call();
    }
}
