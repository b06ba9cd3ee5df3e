/*
 * Stand-in for the Branch SDK (io.branch.sdk.android:library), which no registry here serves:
 * written for this project from its callers, not Branch's code. An event with its custom data.
 * It keeps isStandardEvent and the inner ServerRequestLogEvent public, as the app's Metrics
 * builds the log request itself.
 */
package io.branch.referral.util;

import android.content.Context;
import io.branch.referral.Defines;
import io.branch.referral.ServerRequest;
import java.util.Arrays;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchEvent {

    /** Branch's own event names; any other name is a custom event. */
    private static final List<String> STANDARD_EVENTS = Arrays.asList(
            "ADD_TO_CART", "ADD_TO_WISHLIST", "VIEW_CART", "INITIATE_PURCHASE", "ADD_PAYMENT_INFO",
            "PURCHASE", "SPEND_CREDITS", "SEARCH", "VIEW_ITEM", "VIEW_ITEMS", "RATE", "SHARE",
            "COMPLETE_REGISTRATION", "COMPLETE_TUTORIAL", "ACHIEVE_LEVEL", "UNLOCK_ACHIEVEMENT",
            "INVITE", "LOGIN", "RESERVE", "SUBSCRIBE", "START_TRIAL", "CLICK_AD", "VIEW_AD");

    public final boolean isStandardEvent;
    private final String eventName;
    private final JSONObject customData = new JSONObject();

    public BranchEvent(String eventName) {
        this.eventName = eventName;
        this.isStandardEvent = STANDARD_EVENTS.contains(eventName);
    }

    public BranchEvent addCustomDataProperty(String propertyName, String propertyValue) {
        try {
            customData.put(propertyName, propertyValue);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** The request that logs this event under the given path. */
    public class ServerRequestLogEvent extends ServerRequest {
        public ServerRequestLogEvent(Context context, Defines.RequestPath requestPath) {
            super(requestPath, body());
        }
    }

    private JSONObject body() {
        try {
            return new JSONObject().put("name", eventName).put("custom_data", new JSONObject(customData.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
