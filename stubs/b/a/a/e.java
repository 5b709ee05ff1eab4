/*
 * Part of a small replacement for a colour picker library that is not served here: told of each
 * colour tapped.
 */
package b.a.a;

public interface e {

    void a(int color);
}
