/*
 * Supplies the AppDatabase for the application context held in VpnApplication.appContext. All
 * three shared instances run the same code, so each invoke returns whatever
 * AppDatabase.getInstance gives back for that context.
 */
package unnamed;

import android.content.Context;

import app.vpn.service.VpnApplication;

import com.miderex.lightsail.datasource.db.AppDatabase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppDatabaseProvider extends Lambda implements Function0 {

    public static final AppDatabaseProvider PRIMARY = new AppDatabaseProvider(0);
    public static final AppDatabaseProvider SECONDARY = new AppDatabaseProvider(1);
    public static final AppDatabaseProvider TERTIARY = new AppDatabaseProvider(2);

    public final int kind;

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                // appContext is a static field read at call time, so invoking before it is set
                // passes null into e0.v.c.j.c rather than failing when this object is built.
                Context appContext = VpnApplication.appContext;
                e0.v.c.j.c(appContext);
                return AppDatabase.getInstance(appContext);
            }
            case 1: {
                Context appContext = VpnApplication.appContext;
                e0.v.c.j.c(appContext);
                return AppDatabase.getInstance(appContext);
            }
            case 2: {
                Context appContext = VpnApplication.appContext;
                e0.v.c.j.c(appContext);
                return AppDatabase.getInstance(appContext);
            }
            default:
                // Only kinds 0 to 2 exist; any other kind throws NullPointerException.
                throw null;
        }
    }

    public AppDatabaseProvider(int kind) {
        super(0);
        this.kind = kind;
    }
}
