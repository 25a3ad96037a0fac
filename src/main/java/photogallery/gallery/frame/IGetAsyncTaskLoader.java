/*
 * Lets an implementer receive an AsyncTaskLoader through a single setter.
 */
package photogallery.gallery.frame;

public interface IGetAsyncTaskLoader {

    void setLoader(AsyncTaskLoader asyncTaskLoader);


}
