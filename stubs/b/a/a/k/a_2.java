/*
 * Part of a small replacement for a colour picker library that is not served here: handed the
 * selected colour by the positive button.
 */
package b.a.a.k;

import android.content.DialogInterface;

public interface a_2 {

    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
