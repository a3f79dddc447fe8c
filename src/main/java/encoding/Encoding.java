/*
 * Names one event encoding as a value: two instances with the same name are equal and hash alike,
 * so either works as the same map or set key.
 */
package encoding;

/**
 * The name of one event encoding ("proto", "json"); equal names are the same encoding.
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Encoding && name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        // Prints, for example, Encoding{name="proto"} for the name proto.
        return "Encoding{name=\"" + name + "\"}";
    }
}
