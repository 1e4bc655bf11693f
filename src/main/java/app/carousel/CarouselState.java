/*
 * Pairs a carousel layout manager with a 0/1 mode and a type derived from it, and reports a
 * right-to-left width offset from them.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselState {

  public final int type;
  public CarouselLayoutManager manager;
  public int mode;

  public CarouselState(int mode) {
    this.type = mode;
  }

  public CarouselState(CarouselLayoutManager manager, int mode) {
    // Type is the opposite of mode for 0 and 1: mode 1 gives type 0, and any other mode gives type
    // 1.
    this(mode == 1 ? 0 : 1);
    this.mode = mode;
    this.manager = manager;
  }

  /** Returns 0 in mode 0; otherwise the manager's width when its layout is right-to-left, else 0. */
  public final int getCarouselWidth() {
    switch (mode) {
      case 0:
       return 0;
      default:
       return manager.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL
            ? manager.getWidth()
            : 0;
    }
  }
}
