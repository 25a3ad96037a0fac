package photogallery.gallery.model

/**
 * Stand-in for the missing reply body of the app-review call; the caller only tests it for null.
 */
class FeedbackData
