/*
 * Marker interface with no methods; AsyncCallBack implements it.
 */
package photogallery.gallery.frame;

public interface IAsyncLoaderCallBack {
}
