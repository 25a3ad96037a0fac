/*
 * Holds one photo record as mutable, nullable string fields plus an integer rotate, with a
 * toString that prints every field and an identity based only on imagenamae.
 */
package photogallery.gallery.model

class HidePhoto {
    var imagepath: String? = null
    var imagenamae: String? = null
    var type: String? = null
    var duration: String? = null
    var rotate = 0
    var createddate: String? = null
    var addeddate: String? = null
    var albumname: String? = null
    var albumid: String? = null
    var resolution: String? = null
    var durationmilisecond: String? = null


    override fun toString(): String {
        return "HidePhoto{" +
                "imagepath='" + imagepath + '\'' +
                ", imagenamae='" + imagenamae + '\'' +
                ", type='" + type + '\'' +
                ", duration='" + duration + '\'' +
                ", rotate=" + rotate +
                ", createddate='" + createddate + '\'' +
                ", addeddate='" + addeddate + '\'' +
                ", albumname='" + albumname + '\'' +
                ", albumid='" + albumid + '\'' +
                ", resolution='" + resolution + '\'' +
                ", durationmilisecond='" + durationmilisecond + '\'' +
                '}'
    }

    /**
     * Records are equal whenever imagenamae matches, even if their path, album or other fields
     * differ, and two records with null imagenamae are also equal.
     */
    override fun equals(obj: Any?): Boolean {
        return obj != null && obj is HidePhoto && imagenamae == obj.imagenamae
    }

    /**
     * Hashes only imagenamae, with null giving 0, matching equals; changing imagenamae on a record
     * already inside a HashSet or HashMap strands its entry.
     */
    override fun hashCode(): Int {
        return imagenamae?.hashCode() ?: 0
    }
}
