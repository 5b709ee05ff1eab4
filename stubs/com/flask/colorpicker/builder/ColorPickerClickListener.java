/*
 * Part of a small replacement for a colour picker library that is not served here: handed the
 * selected colour by the positive button.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
