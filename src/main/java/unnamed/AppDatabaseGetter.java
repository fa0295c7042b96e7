/*
 * Supplies the AppDatabase singleton as a Kotlin no-argument function. invoke reads the
 * application Context from BaseApplication.Companion and passes it to
 * AppDatabase.Companion.getInstance. Modes 0 and 1 run identical steps, so PRIMARY and SECONDARY
 * return whatever getInstance gives for that context.
 */
package unnamed;

import android.content.Context;

import app.vpn.service.BaseApplication;

import com.miderex.lightsail.datasource.db.AppDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppDatabaseGetter extends Lambda implements Function0 {
    public static final AppDatabaseGetter PRIMARY = new AppDatabaseGetter(0);
    public static final AppDatabaseGetter SECONDARY = new AppDatabaseGetter(1);
    public final int mode;

    @Override
    public final Object invoke() {
        Context context;
        AppDatabase.Companion companion;
        switch (this.mode) {
            case 0:
                companion = AppDatabase.Companion;
                context = BaseApplication.Companion.getContext();
                // throw null raises a NullPointerException, so calling invoke before
                // BaseApplication has a context fails instead of returning a value.
                if (context != null) {
                    return companion.getInstance(context);
                }

                throw null;
            case 1:
                companion = AppDatabase.Companion;
                context = BaseApplication.Companion.getContext();
                if (context != null) {
                    return companion.getInstance(context);
                }

                throw null;
            default:
                throw null;
        }
    }

    /**
     * mode picks the switch branch in invoke, and any mode other than 0 or 1 throws. super(0)
     * passes the Kotlin Lambda base an arity of zero.
     */
    public AppDatabaseGetter(int mode) {
        super(0);
        this.mode = mode;
    }
}
