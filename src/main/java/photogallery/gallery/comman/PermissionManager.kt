/*
 * Declares an empty singleton object; it has no members here.
 */
package photogallery.gallery.comman

object PermissionManager
