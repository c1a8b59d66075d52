/* Stand-in for the outside lifecycle library (obfuscated name kept): fragment lifecycle events. */
package c.i.a;

public enum d_2 {
    ATTACH
}
