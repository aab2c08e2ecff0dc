/*
 * Shows a BasePopupView inside a full-screen, transparent Dialog window. setPopupView must run
 * before the dialog is created, because onCreate returns early and leaves the dialog empty when no
 * popup view is set. onCreate sets the window type, flags, layout and system bar colours from
 * popupView.popupInfo. It then applies the status bar and navigation bar themes and only then sets
 * the popup view as content. onWindowFocusChanged reapplies both themes on each focus change and,
 * on gaining focus, returns focus and the soft keyboard to a shown popup that has moved up.
 */
package popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.resources.PopupDefaults;

import com.lxj.xpopup.core.BasePopupView;
import com.seldazo.trivia.brains.quiz.R;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPermission;

import enums.PopupStatus;

/**
 * Dialog that hosts a BasePopupView as its full-window content and applies the window, system bar
 * and focus settings read from popupView.popupInfo.
 */
public class PopupDialog extends Dialog {
    /**
     * Set by setPopupView. The theme methods read its popupInfo without a null check, so they rely
     * on the early returns in onCreate and onWindowFocusChanged.
     */
    public BasePopupView popupView;

    public PopupDialog(Context context) {
        // The transparent dialog style from resources is fixed here. onCreate then adjusts the
        // window on top of it.
        super(context, R.style._XPopup_TransparentDialog);
    }

    public PopupDialog setPopupView(BasePopupView popupView) {
        // A view can have only one parent, so it is detached first. Otherwise setContentView in
        // onCreate would throw IllegalStateException.
        if (popupView.getParent() != null) {
            ((ViewGroup) popupView.getParent()).removeView(popupView);
        }
        this.popupView = popupView;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no window, no popup view or no popupInfo settings, nothing is configured and no content is
        // set, so the dialog shows empty.
        if (getWindow() == null || popupView == null || popupView.popupInfo == null) return;
        // 弹窗的type
        if (popupView.popupInfo.needsPermission && XPermission.create(getContext()).isGrantedDrawOverlays()) {
            // The window type is chosen by API level, split at O, and is changed only when
            // popupInfo.needsPermission is set and the XPermission check passes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From O on, overlay windows must use TYPE_APPLICATION_OVERLAY. Older levels use
                // TYPE_SYSTEM_ALERT.
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }

        if (popupView.popupInfo.isKeepScreenOn) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clearing the decor padding, together with the MATCH_PARENT layout and the layout flags
        // below, lets the popup cover the whole screen, including the area behind the system bars.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getAttributes().format = PixelFormat.TRANSPARENT;//设置窗体背景透明
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);//去除默认背景

        // Translucent bar flags are cleared because bar colours set through setStatusBarColor and
        // setNavigationBarColor do not show while they are set. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // below is the other half of that requirement.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // A navigationBarColor of 0 resolves to the PopupDefaults colour. If that is also 0, the
        // window keeps its existing navigation bar colour.
        int navColor = getNavBarColor();
        if (navColor != 0) {
            getWindow().setNavigationBarColor(navColor);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // A non-immersive popup gets FLAG_NOT_FOCUSABLE, so the window does not take key input
        // focus. FLAG_ALT_FOCUSABLE_IM is added when isAdjustSoftInput is set, to change how the
        // window relates to the input method. An immersive popup stays focusable and gets
        // FLAG_ALT_FOCUSABLE_IM only with isAdjustSoftInput.
        if (!popupView.popupInfo.isImmersive) {
            if (popupView.popupInfo.isAdjustSoftInput) {
                setWindowFlag(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, true);
            } else {
                setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, true);
            }
        } else if (popupView.popupInfo.isAdjustSoftInput) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, true);
        }

        // The themes are applied after all window flags, so their system UI bits are the last ones
        // written. setContentView comes last.
        applyStatusBarTheme();
        applyNavBarTheme();
        setContentView(popupView);
    }

    /**
     * 设置导航栏主题
     */
    public void applyNavBarTheme() {
        // Hiding the navigation bar does not skip the light-mode step below; both can run.
        if (!popupView.popupInfo.isShowNavigationBar) {
            hideNavigationBar();
        }
        // A configured 0 falls back to PopupDefaults. A positive value sets a light navigation
        // bar, a negative value clears it, and a resolved 0 leaves the bits alone. The flag exists
        // only from API 26 (O).
        int navBarLightMode = popupView.popupInfo.navBarLightMode == 0 ? PopupDefaults.defaultNavBarLightMode : popupView.popupInfo.navBarLightMode;
        // Example: navBarLightMode 0 with a default of 1 resolves to 1 and sets the light flag. A
        // resolved -1 clears the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && navBarLightMode != 0) {
            View decorView = getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (navBarLightMode > 0) vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            else vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(vis);
        }
    }

    public final int getNavBarColor() {
        int navigationBarColor = popupView.popupInfo.navigationBarColor;
        // Example: a configured 0 returns PopupDefaults.getDefaultNavBarColor(), while any
        // non-zero colour is returned as is.
        return navigationBarColor == 0 ? PopupDefaults.getDefaultNavBarColor() : navigationBarColor;
    }

    public final void applyStatusBarTheme() {
        // When the status bar is hidden, the fullscreen bits are OR-ed into the current
        // visibility, so other bits survive. Neither the light mode nor the status bar colour is
        // touched in that case.
        if (!popupView.popupInfo.isShowStatusBar) {
            // 隐藏状态栏，实现窗口全屏的效果。
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            getWindow().getDecorView().setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // 设置statusBar的亮暗色，修改statusBar上的文字和图标为亮色或暗色。
            int lightMode = popupView.popupInfo.statusBarLightMode == 0 ? PopupDefaults.defaultStatusBarLightMode : popupView.popupInfo.statusBarLightMode;
            // Example: statusBarLightMode 0 with a default of -1 resolves to -1, clears the light
            // flag and sets statusBarColor. A resolved 0 skips both, leaving the transparent
            // colour set in onCreate.
            if (lightMode != 0) {
                View decorView = getWindow().getDecorView();
                int vis = decorView.getSystemUiVisibility();
                if (lightMode > 0) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
                getWindow().setStatusBarColor(popupView.popupInfo.statusBarColor);
            }
        }
    }

    /**
     * Reads, edits and writes back the window's LayoutParams, so only the given bits change. They
     * are set when on is true and cleared when it is false.
     */
    public void setWindowFlag(int bits, boolean on) {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        getWindow().setAttributes(winParams);
    }

    public void hideNavigationBar() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        int childCount = decor.getChildCount();
        // Scans only the decor's direct children for one whose resource entry name is
        // navigationBarBackground, and makes it invisible while it keeps its layout space.
        for (int i = 0; i < childCount; i++) {
            View child = decor.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID && "navigationBarBackground".equals(getResourceName(id))) {
                // 隐藏虚拟按键背景
                child.setVisibility(View.INVISIBLE);
            }
        }
        int vis = decor.getSystemUiVisibility();
        // Sticky immersive mode keeps the navigation bar hidden and lets a swipe show it
        // temporarily.
        decor.setSystemUiVisibility(vis
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public final String getResourceName(int id) {
        try {
            return getContext().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            // An id the resources cannot resolve gives an empty name, which never equals
            // navigationBarBackground in hideNavigationBar.
            return "";
        }
    }

    /**
     * 在window获取焦点变化时重新设置状态栏和导航栏
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // As in onCreate, a dialog without a popup view or its popupInfo settings has no theme to apply.
        if (popupView == null || popupView.popupInfo == null) return;
        // The themes are reapplied whether focus is gained or lost, before the keyboard step runs.
        applyStatusBarTheme(); // 设置状态栏主题
        applyNavBarTheme(); // 设置导航栏主题
        if (hasFocus) {
            // Only a popup that is shown and has moved up gets focus and the soft keyboard back
            // when the window regains focus.
            if (popupView != null && popupView.hasMoveUp && popupView.popupStatus == PopupStatus.Show) {
                popupView.focusAndProcessBackPress();
                KeyboardUtils.showSoftInput(popupView);
            }
        }
    }
}
