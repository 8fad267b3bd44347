/*
 * Checks that calling a on a new ll with the application context returns non-null. It also checks
 * that with a null context the call throws ln carrying the exact message and a non-null cause.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewFactoryTest {

    @Test
    public void buildsTheAdWebViewOrWrapsTheFailure() {
        assertNotNull(new ll().a(RuntimeEnvironment.getApplication(), null, "", false, false, null, null, null, null, null, null));
        try {
            // fail() runs only if no ln was thrown. Its AssertionError is not an ln, so the catch
            // lets it through.
            new ll().a(null, null, "", false, false, null, null, null, null, null, null);
            fail();
        } catch (ln e) {
            assertEquals("Webview initialization failed.", e.getMessage());
            assertNotNull(e.getCause());
        }
    }
}
