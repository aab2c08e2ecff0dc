/* Stand-in for XPopup's PopupAnimator: popup.PopupConfig names the type; no animation is played. */
package animator;

/**
 * This class is empty, unlike XPopup's, which declares the show and dismiss animation methods.
 */
public abstract class PopupAnimator {
}
