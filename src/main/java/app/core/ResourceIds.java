/*
 * Groups fixed int id arrays for button, icon, tab and toolbar attributes. The arrays are shared
 * statics, so changing an element affects every user.
 */
package app.core;

// Styleable attribute id arrays.
public abstract class ResourceIds {
    public static final int[] buttonAttrs = {2130969143, 2130969144, 2130969145, 2130969146, 2130969147};
    public static final int[] iconAttrs = {2130969133};
    public static final int[] tabAttrs = {2130969104, 2130969105};
    public static final int[] toolbarAttrs = {2130969115, 2130969118, 2130969119, 2130969138};
}
