/*
 * Draws a keyline over a carousel for each entry in its item list, after the children are drawn.
 * Each draw resets the stroke width from a dimension resource, then for each item sets a colour
 * and draws a vertical or a horizontal line depending on the carousel's orientation, reading
 * padding and size through CarouselState objects.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import color.ColorMath;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.wallpaper.wallisyn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A {@link RecyclerView.ItemDecoration} that draws debug lines over a {@link
 * CarouselLayoutManager}.
 */
public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

  /** The paint for the debug lines. */
  public final Paint paint = new Paint();
  /** The lines to draw; this list is always empty. */
  public final List<DebugLine> items = Collections.unmodifiableList(new ArrayList<>());

  public CarouselDebugDecoration() {
    // These values hold only until the first draw, which replaces the width and, for each item,
    // the colour.
    paint.setStrokeWidth(5);
    paint.setColor(Color.MAGENTA);
  }

  @Override
  public final void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
    super.onDrawOver(c, parent, state);

    var resources = parent.getResources();
    paint.setStrokeWidth(
        resources.getDimension(
            R.dimen.m3_carousel_debug_keyline_width));

    for (DebugLine item : items) {
      var colorBuffer = ColorMath.tempArray;
      // Progress is fixed at 1, so the blend below weighs the start colour fully and the blue end
      // colour by zero.
      var progress = 1.0f - 0.0F;

      var endMaskColor = Color.BLUE;
      // Each channel is start times 1 plus end times 0; for alpha, 255 × 1 + 255 × 0 = 255, so the
      // result equals magenta.
      var interpolatedColor = Color.argb(
          (int)
              (progress * Color.alpha(Color.MAGENTA) + 0.0F * Color.alpha(endMaskColor)),
          (int)
              (progress * Color.red(Color.MAGENTA) + 0.0F * Color.red(endMaskColor)),
          (int)
              (progress * Color.green(Color.MAGENTA) + 0.0F * Color.green(endMaskColor)),
          (int)
              (progress * Color.blue(Color.MAGENTA) + 0.0F * Color.blue(endMaskColor)));
      paint.setColor(interpolatedColor);

      var isHorizontal = ((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal();
      if (isHorizontal) {
        var topState = new CarouselState((CarouselLayoutManager) parent.getLayoutManager(), isHorizontal ? 1 : 0);
        // Mode is always 1 in this branch, so top is the padding top and bottom is the height
        // minus the padding bottom; the line runs down x = 0.
        var top =
            topState.mode == 0
                ? (float) 0
                : (float) topState.manager.getPaddingTop();
        var bottomState = new CarouselState((CarouselLayoutManager) parent.getLayoutManager(), isHorizontal ? 1 : 0);
        var bottom =
            bottomState.mode == 0
                ? (float) bottomState.manager.getHeight()
                : (float) (bottomState.manager.getHeight() - bottomState.manager.getPaddingBottom());
        c.drawLine(0F, top, 0F, bottom, paint);
      } else {
        var leftState = new CarouselState((CarouselLayoutManager) parent.getLayoutManager(), isHorizontal ? 1 : 0);
        // Mode is always 0 here, so the line runs along y = 0 from the padding left to the width
        // minus the padding right.
        var left =
            leftState.mode == 0
                ? (float) leftState.manager.getPaddingLeft()
                : (float) 0;
        var rightState = new CarouselState((CarouselLayoutManager) parent.getLayoutManager(), isHorizontal ? 1 : 0);
        var right =
            rightState.mode == 0
                ? (float) (rightState.manager.getWidth() - rightState.manager.getPaddingRight())
                : (float) rightState.manager.getWidth();
        c.drawLine(left, 0F, right, 0F, paint);
      }
    }
  }
}
