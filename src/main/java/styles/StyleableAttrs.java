package styles;

import com.google.android.material.R;

/** Attribute sets read with obtainStyledAttributes. */
public final class StyleableAttrs {
    /**
     * Material's MaterialCalendarItem attributes in the order of its R.styleable in a standard
     * (aapt2) build: insets left, right, top, bottom (0-3), then itemFillColor, itemShapeAppearance,
     * itemShapeAppearanceOverlay, itemStrokeColor, itemStrokeWidth, itemTextColor (4-9). This
     * build's aapt numbers material's attrs otherwise, so its R.styleable array has another order.
     */
    public static final int[] CALENDAR_ITEM = {
        android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
        android.R.attr.insetBottom, R.attr.itemFillColor, R.attr.itemShapeAppearance,
        R.attr.itemShapeAppearanceOverlay, R.attr.itemStrokeColor, R.attr.itemStrokeWidth,
        R.attr.itemTextColor
    };
}
