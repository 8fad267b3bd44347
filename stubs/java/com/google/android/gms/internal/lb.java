// Stand-in for the ad SDK's ad web view: a plain WebView.
package com.google.android.gms.internal;

import android.content.Context;
import android.webkit.WebView;

public class lb extends WebView {

    public lb(Context context) {
        super(context);
    }
}
