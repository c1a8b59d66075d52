/* Stand-in for the outside annotations library (obfuscated name kept): may be null. */
package a.b.a;

public @interface G {
}
