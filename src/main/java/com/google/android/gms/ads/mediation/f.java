/*
 * Holds per-ad mediation state: an extras Bundle, a view in d, a value of type g and two flags,
 * each read through a getter, with final setters for the g value and the flags. Subclasses write c
 * and d directly and may override d(), h() and the hooks below.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.atf;

@atf
public class f {
    /**
     * c starts as an empty Bundle, so c() returns null only if a subclass reassigns the field.
     */
    protected Bundle c = new Bundle();
    private com.google.android.gms.ads.g f;
    protected View d;
    protected boolean a;
    protected boolean b;
    private View e;
    private boolean g;

    public final com.google.android.gms.ads.g g() {
        return this.f;
    }

    public View d() {
        return this.d;
    }

    public final Bundle c() {
        return this.c;
    }

    public final View f() {
        return this.e;
    }

    public boolean h() {
        return g;
    }

    public final boolean a() {
        return this.a;
    }

    public final boolean b() {
        return this.b;
    }

    /**
     * e() and the three View hooks below do nothing here; only subclass overrides give them an
     * effect.
     */
    public void e() {
    }

    public void a(View view) {
    }

    public void b(View view) {
    }

    public void c(View view) {
    }

    public final void a(com.google.android.gms.ads.g value) {
        this.f = value;
    }

    public final void a(boolean value) {
        this.a = value;
    }

    public final void b(boolean value) {
        this.b = value;
    }
}
