// Stand-in for an ad SDK type: no ad service is reachable here.
package com.google.android.gms.internal;

public class mr {
}
