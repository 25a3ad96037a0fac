package photogallery.gallery.listerner

interface RefreshDelete {
    /**
     * tag and path are nullable; implementations must cope with either one missing.
     */
    fun onDeleted(position: Int,tag: Any?, path: String?)
}
