/*
 * A text view that has only the constructor layout inflation uses, which receives the XML
 * attributes.
 */
package com.example.wallisyn.tool;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view. */
public class MyText extends AppCompatTextView {
    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
