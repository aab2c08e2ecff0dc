/* Stand-in for XPopup's PopupType: popup.PopupConfig names the type. */
package enums;

/**
 * There are no constants here, whereas XPopup's enum names kinds such as Center and Bottom.
 */
public enum PopupType {
}
