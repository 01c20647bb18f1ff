/*
 * Holds one string key paired with a value of any type; both fields are public and can be changed.
 */
package app.memory.model;

public class NamedValue<T> {
    public String key;
    public T value;
        public NamedValue(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
