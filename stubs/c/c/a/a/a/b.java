/* Stand-in for the outside list-adapter library (obfuscated name kept): an item that tells its type. */
package c.c.a.a.a;

public interface b {
    int getItemType();
}
