/*
 * Turns JSON object text into an EventAttributes: call parse, then build, which wraps the last
 * parsed object.
 */
package rum.attributes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads JSON object text into an EventAttributes: parse(text).build().
 */
public class EventAttributesParser {
    private JsonObject parsed = new JsonObject();

    public EventAttributesParser parse(String jsonText) {
        parsed = JsonParser.parseString(jsonText).getAsJsonObject();
        return this;
    }

    /**
     * Repeated builds share one JsonObject, so an edit made through one result shows in the
     * others.
     */
    public EventAttributes build() {
        return new EventAttributes(parsed);
    }
}
