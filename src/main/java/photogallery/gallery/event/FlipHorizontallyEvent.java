/*
 * Supplies direction value 1 to the flip that runs on release.
 */
package photogallery.gallery.event;

public class FlipHorizontallyEvent extends AbstractFlipEvent {

    @Override
    public int getFlipDirection() {
        return 1;
    }
}
