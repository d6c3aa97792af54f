// Stand-in for the host's com.mojang.serialization.JsonOps.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;

/** DynamicOps over Gson trees. */
public final class JsonOps implements DynamicOps<JsonElement> {
    /**
     * Only the plain INSTANCE exists here; the real JsonOps also offers a compressed instance.
     */
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    @Override
    public JsonElement createNumeric(Number value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        // A JSON boolean is rejected here, where the real JsonOps reads true as 1 and false as 0.
        if (input instanceof JsonPrimitive && ((JsonPrimitive) input).isNumber()) return DataResult.success(input.getAsNumber());
        return DataResult.error("Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        // A JSON number is rejected here, where the real JsonOps reads a number as a boolean.
        if (input instanceof JsonPrimitive && ((JsonPrimitive) input).isBoolean()) return DataResult.success(input.getAsBoolean());
        return DataResult.error("Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive && ((JsonPrimitive) input).isString()) return DataResult.success(input.getAsString());
        return DataResult.error("Not a string: " + input);
    }

    @Override
    public JsonElement createList(Stream<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input instanceof JsonArray) return DataResult.success(((JsonArray) input).asList().stream());
        return DataResult.error("Not a list: " + input);
    }

    @Override
    public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> entries) {
        JsonObject object = new JsonObject();
        entries.forEach(e -> object.add(e.getFirst().getAsString(), e.getSecond()));
        return object;
    }

    @Override
    public DataResult<MapLike<JsonElement>> getMap(JsonElement input) {
        if (!(input instanceof JsonObject)) return DataResult.error("Not a map: " + input);
        JsonObject object = (JsonObject) input;
        return DataResult.success(new MapLike<>() {
            @Override
            public JsonElement get(String key) {
                // A JSON null counts as a missing key, as in the real JsonOps.
                JsonElement value = object.get(key);
                return value instanceof JsonNull ? null : value;
            }

            @Override
            public Stream<Pair<JsonElement, JsonElement>> entries() {
                return object.entrySet().stream().map(e -> Pair.of(new JsonPrimitive(e.getKey()), e.getValue()));
            }

            @Override
            public String toString() {
                return object.toString();
            }
        });
    }
}
