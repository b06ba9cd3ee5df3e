/*
 * Stand-in for the Branch SDK (io.branch.sdk.android:library), which no registry here serves:
 * written for this project from its callers, not Branch's code. The server paths the app names.
 */
package io.branch.referral;

public class Defines {

    public enum RequestPath {
        TrackStandardEvent,
        TrackCustomEvent
    }
}
