/*
 * Part of a small replacement for a colour picker library that is not served here: the wheel types.
 */
package b.a.a;

public class c {

    public enum c_2 {
        FLOWER
    }
}
