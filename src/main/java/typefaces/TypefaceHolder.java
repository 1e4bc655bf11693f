package typefaces;

import fontload.FontCallback;

/** Waits for a font; callback, when set, gets the loaded typeface. */
public class TypefaceHolder {
    public FontCallback callback;
}
