/*
 * Common entry point for attaching a network callback with a Context.
 */
package app.network2;

import android.content.Context;

public interface NetworkRegistrar {

    void register(Context context);

}
