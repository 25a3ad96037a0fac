/*
 * Single-method callback, onLoading, with no arguments and no result.
 */
package photogallery.gallery.frame;

public interface IOnBackLoading {

    void onLoading();

}
