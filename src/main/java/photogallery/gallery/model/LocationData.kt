/*
 * Pairs a path with a latitude and longitude that default to null.
 */
package photogallery.gallery.model

data class LocationData(
    val path: String,
    val latitude: Double? = null,
    val longitude: Double? = null
)
