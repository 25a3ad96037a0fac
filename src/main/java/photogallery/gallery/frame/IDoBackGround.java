/*
 * Declares a setter for a running flag and a cancel call.
 */
package photogallery.gallery.frame;

public interface IDoBackGround {
    void setRunning(boolean z);

    void cancel();
}
