/*
 * Gson deserializer that first reads the element as a string and compares it with "false" and
 * "true", then retries it as an integer. A failed read at either step is swallowed, so the result
 * is false, true or null and no exception escapes.
 */
package com.miderex.attribution;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

/** Reads a boolean written as "true"/"false" or as 1/0; any other value becomes null. */
public final class BooleanTypeAdapter implements JsonDeserializer<Boolean> {
  @Override
  public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // Stays null when getAsString throws, as for a JSON object or array, so those fall through to
    // the integer attempt.
    String val = null;
    try {
      val = json.getAsString();
    } catch (Exception ignored) {
    }
    switch (Intrinsics.areEqual(val, "false") ? 0 : Intrinsics.areEqual(val, "true") ? 1 : -1) {
      case 0:
        return false;
      case 1:
        return true;
      default: {
        Integer vi = null;
        try {
          vi = json.getAsInt();
        } catch (Exception ignored) {
        }
        // The string "1" also lands here and parses to true, while 2 or "yes" ends as null.
        switch (vi == null ? -1 : vi == 0 ? 0 : vi == 1 ? 1 : -1) {
          case 0:
            return false;
          case 1:
            return true;
          default:
            return null;
        }
      }
    }
  }
}
