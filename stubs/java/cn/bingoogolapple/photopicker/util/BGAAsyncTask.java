// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), because no registry serves a version
// that matches the app's calls (only 1.1.9 is served). Written from the app's calls.
package cn.bingoogolapple.photopicker.util;

import android.os.AsyncTask;

/**
 * An AsyncTask that hands its result, or its cancellation, to a callback on the main thread.
 */
public abstract class BGAAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> {

    public interface Callback<Result> {
        void onPostExecute(Result result);

        void onTaskCancelled();
    }

    private final Callback<Result> mCallback;

    public BGAAsyncTask(Callback<Result> callback) {
        mCallback = callback;
    }

    @Override
    protected void onPostExecute(Result result) {
        mCallback.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        mCallback.onTaskCancelled();
    }
}
