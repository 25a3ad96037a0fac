/*
 * Empty class; it declares nothing beyond its default constructor.
 */
package photogallery.gallery.frame;

public class PMExifUtils {
}
