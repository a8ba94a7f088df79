// Stand-in for the Qiniu Android SDK (not on Maven Central): only the members this app calls.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /**
     * Called on the main thread when an upload ends. key is the key given to put; response is the
     * server's JSON answer, or null when the upload failed.
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}
