/*
 * Part of a small replacement for a colour picker library that is not served here: told of each
 * colour tapped.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
