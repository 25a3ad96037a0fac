/*
 * Single-method callback, handle, with no arguments and no result.
 */
package photogallery.gallery.frame;

public interface IHandler {

    void handle();
}
