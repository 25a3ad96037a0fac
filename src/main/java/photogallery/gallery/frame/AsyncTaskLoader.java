/*
 * Runs AsyncCallBack hooks along the AsyncTask lifecycle. doInBackground keeps the callbacks and
 * calls each onStart on the worker thread. Afterwards, onPostExecute or onCancelled calls the
 * matching hook on every stored callback.
 */
package photogallery.gallery.frame;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Integer, Boolean> {
    public AsyncCallBack[] callBacks;
    public final String tag = "AsyncTaskLoader";

    @Override
    public Boolean doInBackground(AsyncCallBack... asyncCallBackArr) {
        if (asyncCallBackArr != null) {
            // Stored for onPostExecute and onCancelled. While this field is null, for example when
            // a null array was passed, both methods skip their loops.
            this.callBacks = asyncCallBackArr;
            for (AsyncCallBack onStart : asyncCallBackArr) {
                onStart.onStart();
            }
        }
        // The result is always TRUE and onPostExecute ignores it.
        return Boolean.TRUE;
    }

    @Override
    public void onPostExecute(Boolean bool) {
        AsyncCallBack[] asyncCallBackArr = this.callBacks;
        if (asyncCallBackArr != null) {
            for (AsyncCallBack onFinished : asyncCallBackArr) {
                onFinished.onFinished();
            }
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        AsyncCallBack[] asyncCallBackArr = this.callBacks;
        if (asyncCallBackArr != null) {
            for (AsyncCallBack onCancelled : asyncCallBackArr) {
                onCancelled.onCancelled();
            }
        }
    }
}
