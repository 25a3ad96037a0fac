/*
 * Callback carrying an arbitrary tag, with start, finish and cancel hooks that do nothing until
 * overridden.
 */
package photogallery.gallery.frame;

public class AsyncCallBack implements IAsyncLoaderCallBack {
    public Object tag;

    public AsyncCallBack(Object object) {
        this.tag = object;
    }

    public void onCancelled() {
    }

    public void onFinished() {
    }

    public void onStart() {
    }
}
