/*
 * Lets an implementer hand out its afk object through getVideoController.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.afk;

public interface l {
    afk getVideoController();
}
