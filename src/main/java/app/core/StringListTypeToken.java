package app.core;

import java.util.List;

// Type token for a list of strings.
public final class StringListTypeToken extends c0.d.e.n0.a<List<? extends String>> {
}
