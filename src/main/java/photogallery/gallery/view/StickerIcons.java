/*
 * Keeps one corner handle's drawable, gravity code and name, plus the centre that setPosition last
 * stored. The hit test and the drawing both work from that centre and from RADIUS, so a handle is
 * only usable after its position is set. The event that a touch runs is attached later through
 * setIconEvent.
 */
package photogallery.gallery.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import photogallery.gallery.event.StickerIconEvent;

/**
 * A round handle drawn at one corner of the current sticker; touching it runs its event.
 * Gravity: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
 */
public class StickerIcons {
    /**
     * Used for both the hit circle and the drawn square; a centre of (100,100) gives bounds
     * 70..130 on each axis.
     */
    public static final float RADIUS = 30f;

    private final Drawable drawable;
    private final int gravity;
    private final String name;
    /**
     * Stays null until setIconEvent is called.
     */
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public StickerIcons(Drawable drawable, int gravity, String name) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.name = name;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public int getGravity() {
        return gravity;
    }

    public String getName() {
        return name;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean contains(float px, float py) {
        // Inclusive Euclidean distance: a touch at (118,124) against a centre of (100,100) is
        // exactly 30 away, so it hits.
        return Math.hypot(px - x, py - y) <= RADIUS;
    }

    public void draw(Canvas canvas) {
        // A handle built without a drawable draws nothing, but contains still reports hits on it.
        if (drawable == null) {
            return;
        }
        // The (int) casts truncate, so a fractional centre loses up to one pixel on each edge.
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }
}
