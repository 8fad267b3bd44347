/*
 * Builds an lb by packing every argument into an lm and passing it with the context to ho.b; any
 * throwable from that call is wrapped in an ln carrying a fixed message.
 */
package com.google.android.gms.internal;

import android.content.Context;

@atf
public final class ll {
    public final lb a(Context context, mr options, String text, boolean flag, boolean otherFlag, oy settings, zzaiy info, ahl tracker, com.google.android.gms.ads.internal.am manager, com.google.android.gms.ads.internal.bo delegate, acv metrics) {
        try {
            try {
                return ho.b(context, new lm(this, context, options, text, flag, otherFlag, settings, info, tracker, manager, delegate, metrics));
            } catch (Throwable th) {
                throw new ln(this, "Webview initialization failed.", th);
            }
        } catch (Throwable undeclared) {
            // sneakyThrow lets the ln propagate unchanged without a throws clause, whatever its
            // type.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
