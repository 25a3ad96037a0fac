/*
 * Starts an AsyncTaskLoader on the shared thread pool. Its callback reports the running state to
 * backgroundWork on start and calls backgroundWork.cancel on finish. The started loader is then
 * handed to loaderCallback, if one is set. backgroundWork must be non-null before handle runs,
 * since both callbacks dereference it without a check.
 */
package photogallery.gallery.utils;

import android.os.AsyncTask;

import photogallery.gallery.frame.AsyncCallBack;
import photogallery.gallery.frame.AsyncTaskLoader;
import photogallery.gallery.frame.IDoBackGround;
import photogallery.gallery.frame.IGetAsyncTaskLoader;
import photogallery.gallery.frame.IHandler;

class BackgroundLoadHandler implements IHandler {
    public IDoBackGround backgroundWork;
    public IGetAsyncTaskLoader loaderCallback;

    @Override
    public void handle() {
        AsyncTaskLoader loader = new AsyncTaskLoader();
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new AsyncCallBack(null) {
            @Override
            public void onCancelled() {
                super.onCancelled();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                backgroundWork.cancel();
            }

            @Override
            public void onStart() {
                super.onStart();
                // Receives the inverse of isCancelled, which stays true unless the loader was
                // cancelled before starting.
                backgroundWork.setRunning(!loader.isCancelled());
            }
        });
        // The loader is passed on only after executeOnExecutor was called, so the receiver always
        // gets a task that was already submitted.
        if (loaderCallback != null) {
            loaderCallback.setLoader(loader);
        }
    }
}
