/*
 * Gson calls deserialize, which hands off to a; a tries the value's string form first and then its
 * int form, catching each conversion error so that JSON null, objects and unparseable values end
 * up as a null result instead of an exception.
 */
package com.miderex.attribution;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

// Reads "true"/"false" strings and 1/0 numbers as booleans; anything else becomes null.
public final class MyGsonFactory$BooleanTypeAdapter implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return a(json, typeOfT, context);
    }

    public Object a(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String string;
        // getAsString throws for JSON null and for objects, leaving string null so the int path
        // decides.
        try { string = json.getAsString(); } catch (Exception e) { string = null; }
        // The match is case-sensitive: "TRUE" fails here and then fails getAsInt with a parse
        // error, so it yields null.
        if ("false".equals(string)) return Boolean.FALSE;
        if ("true".equals(string)) return Boolean.TRUE;
        Integer num;
        // Numbers and numeric strings land here: 1 reads as "1" above and matches neither word, so
        // getAsInt gives 1 and the result is TRUE; "0" gives FALSE and 2 gives null.
        try { num = json.getAsInt(); } catch (Exception e) { num = null; }
        if (num == null) return null;
        if (num.intValue() == 0) return Boolean.FALSE;
        if (num.intValue() == 1) return Boolean.TRUE;
        return null;
    }
}
