package app.core;

import java.util.List;

// Type token for a list of strings.
public final class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends String>> {
}
