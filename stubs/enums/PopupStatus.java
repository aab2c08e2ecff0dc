/* Stand-in for XPopup's PopupStatus. */
package enums;

public enum PopupStatus {
    /**
     * XPopup's Dismissing state is missing here.
     */
    Show, Showing, Dismiss
}
