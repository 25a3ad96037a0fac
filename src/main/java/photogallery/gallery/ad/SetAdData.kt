/*
 * Declares an empty singleton object with no members or behavior.
 */
package photogallery.gallery.ad

object SetAdData
