/*
 * Adds a variant index to the slant collage base. Subclasses report how many variants they define
 * and read layoutNumber inside layout to pick one.
 */
package photogallery.gallery.layer.slant;

public abstract class NumberSlantLayout extends SlantCollageLayout {
  public int layoutNumber;
  
  public NumberSlantLayout(int layoutNumber) {
    // an out-of-range number is still kept as given
    if (layoutNumber >= getVariantCount()) {
      getVariantCount();
      getVariantCount();
    } 
    this.layoutNumber = layoutNumber;
  }
  
  public int getLayoutNumber() {
    return this.layoutNumber;
  }
  
  public abstract int getVariantCount();
}
