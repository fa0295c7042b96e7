/*
 * A one-argument Kotlin function that writes the result of a connection check into item 3 of the
 * fragment's CheckConnectionAdapter. true sets the text "success" with color "#FFFFFF", and false
 * sets "error" with "#FFA1A1".
 */
package app.home.fragment;

import android.graphics.Color;

import app.connection.ui.CheckConnectionAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ColorFeedbackLambda extends Lambda implements Function1 {
    public final CheckConnectionFragment2 fragment;

    public ColorFeedbackLambda(CheckConnectionFragment2 checkConnectionFragment2) {
        super(1);
        this.fragment = checkConnectionFragment2;
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxing throws NullPointerException if the argument is null.
        boolean booleanValue = (Boolean) obj;
        CheckConnectionAdapter checkConnectionAdapter = this.fragment.connectionAdapter;
        if (checkConnectionAdapter != null) {
            // Color.parseColor turns the hex string into an ARGB int. When the adapter is null,
            // nothing is updated, and Unit is returned either way.
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 3, null, booleanValue ? "success" : "error", null, null, Color.parseColor(booleanValue ? "#FFFFFF" : "#FFA1A1"), null, null, null, null, null, null, 4032);
        }
        return Unit.INSTANCE;
    }
}
