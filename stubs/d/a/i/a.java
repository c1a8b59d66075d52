/* Stand-in for the outside reactive library's subject (obfuscated name): keeps the latest value. */
package d.a.i;

public class a<T> {
    public T value;

    public void b(T value) {
        this.value = value;
    }
}
