/*
 * Stand-in for the Branch SDK (io.branch.sdk.android:library), which no registry here serves:
 * written for this project from its callers, not Branch's code. A request for Branch's server:
 * its path and its body.
 */
package io.branch.referral;

import org.json.JSONObject;

public abstract class ServerRequest {

    private final Defines.RequestPath path;
    private final JSONObject post;

    protected ServerRequest(Defines.RequestPath path, JSONObject post) {
        this.path = path;
        this.post = post;
    }

    public Defines.RequestPath getRequestPath() {
        return path;
    }

    public JSONObject getPost() {
        return post;
    }
}
