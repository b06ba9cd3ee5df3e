/*
 * Stand-in for the Branch SDK (io.branch.sdk.android:library), which no registry here serves:
 * written for this project from its callers, not Branch's code. Why a Branch call failed.
 */
package io.branch.referral;

public class BranchError {

    private final String message;

    BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
