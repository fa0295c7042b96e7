/*
 * Narrows directory listings to entries whose names consist only of digits, shared through one
 * static instance.
 */
package app.vpn.service;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class DigitsOnlyFilter implements FilenameFilter {
    public static final DigitsOnlyFilter INSTANCE = new DigitsOnlyFilter();
    /** INSTANCE under the name the stale-process kill uses. */
    public static final DigitsOnlyFilter instance = INSTANCE;

    @Override
    public final boolean accept(File file, String filename) {
        BaseVpnService instance = BaseVpnService.instance;
        // Only the name is tested; the parent directory argument is ignored.
        return TextUtils.isDigitsOnly(filename);
    }
}
