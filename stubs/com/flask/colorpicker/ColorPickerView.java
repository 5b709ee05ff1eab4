/*
 * Part of a small replacement for a colour picker library that is not served here: the wheel types.
 */
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER
    }
}
