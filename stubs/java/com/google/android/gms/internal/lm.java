// Stand-in for the ad SDK's web view builder: builds a plain lb from the context.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.am;
import com.google.android.gms.ads.internal.bo;

import java.util.concurrent.Callable;

final class lm implements Callable<lb> {

    private final Context context;

    lm(ll factory, Context context, mr options, String text, boolean flag, boolean otherFlag, oy settings, zzaiy info, ahl tracker, am manager, bo delegate, acv metrics) {
        this.context = context;
    }

    @Override
    public lb call() {
        return new lb(context);
    }
}
