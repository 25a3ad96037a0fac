package photogallery.gallery.photoediting.tools

/**
 * The editing tools offered in the editor's tool bar.
 */
enum class ToolType {
    SHAPE,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER
}
