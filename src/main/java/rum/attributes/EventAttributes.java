package rum.attributes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;

/**
 * Event attribute set: named values kept in a Gson JsonObject; toString is its JSON text.
 */
public class EventAttributes {
    private final JsonObject json;

    public EventAttributes() {
        this(new JsonObject());
    }

    /**
     * Wraps the given object without copying it, so the parser's object becomes this set's
     * storage.
     */
    EventAttributes(JsonObject json) {
        this.json = json;
    }

    public void addString(String key, String value) {
        // Gson stores a null value as JsonNull, so has(key) is true even then; the same key
        // replaces an earlier value.
        json.addProperty(key, value);
    }

    public void addNumber(String key, Number value) {
        json.addProperty(key, value);
    }

    public void addBoolean(String key, boolean value) {
        json.addProperty(key, value);
    }

    /**
     * Nests the other attribute set under key (shared, not copied).
     */
    public void add(String key, EventAttributes value) {
        json.add(key, value.json);
    }

    public void add(String key, JsonElement value) {
        // Gson turns a null element into JsonNull; it does not remove the key.
        json.add(key, value);
    }

    public void addElement(String key, JsonElement value) {
        json.add(key, value);
    }

    public boolean has(String key) {
        return json.has(key);
    }

    /**
     * The stored value, or null when key is absent.
     */
    public JsonElement get(String key) {
        return json.get(key);
    }

    public Set<String> keySet() {
        return json.keySet();
    }

    public int size() {
        return json.size();
    }

    public boolean isEmpty() {
        return json.isEmpty();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
