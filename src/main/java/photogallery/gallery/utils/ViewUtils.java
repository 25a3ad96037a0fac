/*
 * Declares no members, so everything it offers comes from ExtraUtils.
 */
package photogallery.gallery.utils;

public class ViewUtils extends ExtraUtils {
}
