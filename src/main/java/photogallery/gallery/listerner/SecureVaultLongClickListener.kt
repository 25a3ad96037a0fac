/*
 * Declares an empty interface that adds no methods to implementers.
 */
package photogallery.gallery.listerner

interface SecureVaultLongClickListener
