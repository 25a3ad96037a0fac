/*
 * PointF that can also record the two SlantLines whose crossing it marks; SlantArea writes its
 * corner coordinates in place.
 */
package photogallery.gallery.layer.slant;

import android.graphics.PointF;

class CrossoverPointF extends PointF {
  public SlantLine firstLine;
  public SlantLine secondLine;
  
  public CrossoverPointF() {
  }
  
  public CrossoverPointF(float x, float y) {
    this.x = x;
    this.y = y;
  }
  
  /**
   * Only the lines are set here, so x and y stay 0 until something writes them.
   */
  public CrossoverPointF(SlantLine firstLine, SlantLine secondLine) {
    this.firstLine = firstLine;
    this.secondLine = secondLine;
  }
}
