/*
 * Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
 * serves: written for this project from its callers, not Google's code. The payment data a Google
 * Pay result carries as JSON under EXTRA_PAYMENT_DATA; this build never produces any.
 */
package com.google.android.gms.wallet;

import android.content.Intent;
import androidx.annotation.Nullable;

public final class PaymentData {

    /** The result intent's extra holding the payment data's JSON. */
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    @Nullable
    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json != null ? new PaymentData(json) : null;
    }

    public String toJson() {
        return json;
    }
}
