package app.urlrule;

import java.util.regex.Pattern;

public abstract class ImportUrlRules {
    public static String bypassMode;

    static {
        // The compiled pattern is not kept.
        Pattern rulePattern = Pattern.compile("^IMPORT_URL\\s*<(.+)>\\s*$");
        // Applied once at class load; later writes to bypassMode replace it.
        bypassMode = "bypass-lan";
    }
}
