/*
 * Holds popup settings as public mutable fields with default values, filled in by whoever builds a
 * popup and read elsewhere. getTargetRect is the only logic: it turns atView's window position and
 * measured size into a Rect.
 */
package popup;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import animator.PopupAnimator;
import enums.PopupAnimation;
import enums.PopupType;

/**
 * Description: 专门收纳各种配置的类
 */
public class PopupConfig {

    /**
     * A raw ArrayList, so element types are not checked at compile time.
     */
    public ArrayList popupViews;
    public LifecycleOwner lifecycleOwner;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public int offsetX;
    public int offsetY;
    public Boolean dismissOnBackPress = true;
    public Boolean dismissOnTouchOutside = true;
    public Boolean hasActionBar = true;
    public Boolean enableDrag = true;
    public Boolean hasKeyboardFocus = false;
    public View atView = null;
    public PopupAnimation popupAnimation = null;
    public PopupAnimator popupAnimator = null;
    public PointF touchPoint = null;
    public float cornerRadius = 15;
    public Boolean hasStatusBar = false;
    public Boolean isRequestFocus = true;
    public PopupType popupType = null;
    public Boolean isClickThrough = false;
    public Boolean isShowStatusBar = true;
    public Boolean isShowNavigationBar = true;
    public int navigationBarColor = 0;
    public int navBarLightMode = 0;
    public int statusBarLightMode = 0;
    public boolean isAllowTouchOutside = true;
    public boolean hasShadow = false;
    public boolean isImmersive = true;
    public boolean hasBlurBackground = true;
    public boolean isRecycle = false;
    public boolean isDarkTheme = false;
    public boolean isReleased = false;
    public boolean needsPermission = false;
    public boolean isSkipInitPosition = false;
    public boolean isAlwaysOnTop = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false;
    public boolean isKeepScreenOn = false; // 是否保持屏幕常亮
    public int backgroundColor = 0;
    public int softInputMode = -1;
    public int statusBarColor = 0; // 状态栏颜色
    public Boolean isAdjustSoftInput = false;

    public PopupConfig() {
    }

    /**
     * Requires atView to be non-null and already measured; before measurement, width and height
     * are 0, giving an empty Rect. Example: a view at window position (40, 100), measured 200 by
     * 50, gives Rect(40, 100, 240, 150).
     */
    public Rect getTargetRect() {
        int[] location = new int[2];
        // Fills location with the view's left and top in window coordinates, not screen
        // coordinates.
        atView.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + atView.getMeasuredWidth(),
                location[1] + atView.getMeasuredHeight());
    }

}
