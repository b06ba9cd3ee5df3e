/*
 * Stand-in for the Branch SDK (io.branch.sdk.android:library), which no registry here serves:
 * written for this project from its callers, not Branch's code. It records the requests in memory
 * and sends nothing. No Branch server is asked, so no link is known as a Branch link: a session is
 * answered with the link that opened the activity as a link of its own, as Branch answers one it did
 * not make. It keeps the public handleNewRequest that the app's Metrics calls.
 */
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    private static Branch instance;

    private final List<ServerRequest> requests = new ArrayList<>();

    private JSONObject latestReferringParams = new JSONObject();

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

    /** What the latest session was opened with. */
    public synchronized JSONObject getLatestReferringParams() {
        return latestReferringParams;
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
            Branch branch = getInstance();
            Uri link = data != null ? data : activity.getIntent().getData();
            JSONObject params = new JSONObject();
            try {
                params.put("+clicked_branch_link", false);
                if (link != null) params.put("+non_branch_link", link.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            synchronized (branch) {
                branch.latestReferringParams = params;
            }
            if (callback != null) {
                BranchReferralInitListener listener = callback;
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(params, null));
            }
        }

        public void reInit() {
            init();
        }
    }
}
