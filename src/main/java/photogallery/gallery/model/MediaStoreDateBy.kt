/*
 * Holds one mutable value of any type; equality follows that value.
 */
package photogallery.gallery.model

data class MediaStoreDateBy(
    var any: Any
)
