package photogallery.gallery.model

/**
 * Stand-in for the missing date header of the service lists; equal when the text is equal.
 */
data class PhotosHeader(var header: String)
