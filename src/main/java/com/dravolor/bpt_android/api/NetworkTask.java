/*
 * Runs one BPTRequest through BPTService on an AsyncTask background thread and passes the
 * BPTResponse to the callback on the main thread. The callback is held weakly, so a pending task
 * doesn't keep it alive, and if it has been collected the result is dropped.
 */
package com.dravolor.bpt_android.api;

import android.os.AsyncTask;

import com.dravolor.bpt_android.api.model.BPTResponse;

import java.lang.ref.WeakReference;

public class NetworkTask extends AsyncTask<BPTRequest, Void, BPTResponse> {

    private BPTService mApi;
    private WeakReference<APICallback> mCallbackRef;

    public interface APICallback {
        void onResult(BPTResponse response);
    }

    public NetworkTask(BPTService bptService, APICallback callback) {
        mApi = bptService;
        mCallbackRef = new WeakReference<>(callback);
    }

    @Override
    protected BPTResponse doInBackground(BPTRequest... params) {
        return mApi.handleRequest(params[0]);
    }

    @Override
    protected void onPostExecute(BPTResponse response) {
        super.onPostExecute(response);
        APICallback callback = mCallbackRef.get();
        if (callback == null) return;
        callback.onResult(response);
    }
}
