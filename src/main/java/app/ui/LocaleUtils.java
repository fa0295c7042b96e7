/*
 * Builds a context whose configuration uses a given language. It reads the current locale and,
 * when the requested language differs, switches both the configuration and the JVM default locale
 * to it. It then sets the layout direction and wraps the resulting configuration context.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;
import kotlin.text.StringsKt;

public abstract class LocaleUtils {

    @SuppressLint("ObsoleteSdkInt")
    public static final ContextWrapper createLocalizedContext(
            Context context, String language) {
        e0.v.c.j.e(context, "context");
        e0.v.c.j.e(language, "language");
        Configuration config = context.getResources().getConfiguration();
        Locale locale;

        // The read uses > N while the write below uses >= N, so on API 24 itself the locale is
        // read from the legacy field.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            e0.v.c.j.d(config, "config");
            locale = config.getLocales().get(0);
        } else {
            e0.v.c.j.d(config, "config");
            locale = config.locale;
        }

        // An empty language keeps the current locale, and so does a language equal to it, such as
        // "fr" when the current locale is French; in both cases the layout direction is still set
        // below.
        if (!e0.v.c.j.a(language, "") && !e0.v.c.j.a(locale.getLanguage(), language)) {
            Locale locale2;

            // "EN" matches too and yields en_US, because Locale lowercases the language and
            // uppercases the country.
            if (StringsKt.equals(language, "en", true)) {
                locale2 = new Locale(language, "us");
            } else {
                locale2 = new Locale(language);
            }
            Locale.setDefault(locale2);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                e0.v.c.j.e(config, "config");
                config.setLocale(locale2);
            } else {
                config.locale = locale2;
            }
        }

        // With an empty language the direction comes from the locale read above; otherwise it
        // comes from the requested language, even when no switch happened.
        config.setLayoutDirection(language.isEmpty() ? locale : new Locale(language));
        Context createConfigurationContext = context.createConfigurationContext(config);
        e0.v.c.j.d(createConfigurationContext, "context2.createConfigurationContext(config)");
        return new ContextWrapper(createConfigurationContext);
    }
}
