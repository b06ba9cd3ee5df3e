/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves:
 * written for this project from its callers, not Stripe's code. Stripe's Google Pay screen; the
 * app names only the completion of its readiness check (by the name R8 gave it). No payment data
 * can be loaded in this build, so the screen closes with no payment whatever the check answered.
 */
package com.stripe.android.googlepaylauncher;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import org.json.JSONObject;

public class StripeGooglePayActivity extends Activity {

    /** The readiness check finished: the screen closes unpaid. */
    public static void $r8$lambda$0l4uxNXjGn_qwcv2hJmcmzHwUV0(StripeGooglePayActivity activity, JSONObject paymentDataRequest, Task<?> task) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
