package photogallery.gallery.listerner

fun interface RefreshDelete {
    /**
     * tag is nullable; implementations must cope with it missing.
     */
    fun onDeleted(position: Int,tag: Any?, path: String)
}
