// Stand-in for the Qiniu Android SDK (not on Maven Central): only the members this app calls.
package com.qiniu.android.http;

/** Outcome of an upload: the HTTP status (-1 when no answer was read) and an error text, if any. */
public final class ResponseInfo {

    private final int mStatusCode;
    private final String mError;

    public ResponseInfo(int statusCode, String error) {
        mStatusCode = statusCode;
        mError = error;
    }

    /** True when the server answered 200 with a JSON body. */
    public boolean isOK() {
        return mStatusCode == 200 && mError == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + mStatusCode + ", error=" + mError + "}";
    }
}
