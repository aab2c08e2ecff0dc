/*
 * Stand-in for XPopup's defaults, which popup.PopupDialog reads: 0 leaves the system bars as the
 * window has them.
 */
package app.resources;

public final class PopupDefaults {
    public static int defaultNavBarLightMode = 0;
    public static int defaultStatusBarLightMode = 0;

    private PopupDefaults() {
    }

    public static int getDefaultNavBarColor() {
        return 0;
    }
}
