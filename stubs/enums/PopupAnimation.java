/* Stand-in for XPopup's PopupAnimation: popup.PopupConfig names the type; no animation is played. */
package enums;

/**
 * There are no constants here, whereas XPopup's enum lists its animation kinds.
 */
public enum PopupAnimation {
}
