/*
 * Gson adapter that accepts the several forms the API uses for a flag and always yields true or
 * false; writing emits a plain JSON boolean.
 */
package com.dalnonex.app.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads the API's booleans, which come as true/false, 1/0 or their strings.
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                // Any nonzero number counts as true, e.g. 2 gives true; a fractional number such
                // as 1.5 makes nextInt throw.
                return in.nextInt() != 0;
            case STRING:
                String value = in.nextString();
                // Only "1" and "true" in any letter case give true; "0", "yes" or "TRUE " with a
                // space give false.
                return "1".equals(value) || "true".equalsIgnoreCase(value);
            case NULL:
                in.nextNull();
                // The null must be consumed before returning; JSON null becomes false rather than
                // a null Boolean.
                return false;
            default:
                throw new IllegalStateException("Expected a boolean but was " + token);
        }
    }
}
