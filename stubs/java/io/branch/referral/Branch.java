/*
 * Stand-in for the Branch SDK (io.branch.sdk.android:library), which no registry here serves:
 * written for this project from its callers, not Branch's code. It records the requests in memory
 * and sends nothing; a session is answered with no link data. It keeps the public
 * handleNewRequest that the app's Metrics calls.
 */
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class Branch {

    private static Branch instance;

    private final List<ServerRequest> requests = new ArrayList<>();

    private Branch() {
    }

    public static synchronized Branch getInstance() {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    /** Takes a request for the server; it is kept here and never sent. */
    public synchronized void handleNewRequest(ServerRequest request) {
        requests.add(request);
    }

    /** The requests handed over so far, in order. */
    public synchronized List<ServerRequest> getRequests() {
        return new ArrayList<>(requests);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(@Nullable JSONObject referringParams, @Nullable BranchError error);
    }

    /** Starts (or restarts) a session for an activity and tells the listener what link opened it. */
    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        private InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(@Nullable Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            getInstance();
            // No Branch server is asked, so no link is known: the session opens with no link data.
            if (callback != null) {
                BranchReferralInitListener listener = callback;
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(new JSONObject(), null));
            }
        }

        public void reInit() {
            init();
        }
    }
}
