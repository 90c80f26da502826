/*
 * A bottom-menu tab that shows an icon above a label, takes its text, icons and colours from a
 * MenuBar annotation, and uses EventBus so that selecting one tab updates every registered tab.
 * Clicking an inactive tab posts a HomeMenuEvent. Each registered tab receives it on the main
 * thread and marks itself active only if it is the event's source. Clicking the already active tab
 * calls the re-click listener instead. allSet must run before any click or event, because
 * setActive reads the MenuBar it stores.
 */
package com.evlevio.bestpayclient.ui.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

import de.greenrobot.event.EventBus;

/**
 * <p/>
 * 首页底部 menu
 */
public class HomeMenuBar extends LinearLayout implements View.OnClickListener {

    private ImageView menuIV;
    private TextView menuTV;

    private Context context;

    /**
     * 替代的icon是否有变化
     */
    private boolean isAlternativeNew;
    /**
     * Current selection state, changed only through setActive, which HomeMenuEvent delivery
     * drives.
     */
    private boolean isActive;
    private boolean isHome;

    private MenuBar menuBar;
    private HomeMenuBar
            .MenuBarReClickListener onReClickListener;    //点击了已被选中的menuBar listener
    private HomeMenuBar.MenuBarOnClickListener menuBarOnClickListener;   //点击listener


    public HomeMenuBar(Context context) {
        this(context, null);
    }

    public HomeMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Registering here means the tab hears events even before it is attached; onAttachedToWindow
     * checks isRegistered so it does not register twice.
     */
    private void init() {
        inflate(context, R.layout.view_menu_tab_unit, this);
        menuIV = (ImageView) findViewById(R.id.menu_tab_iv);
        menuTV = (TextView) findViewById(R.id.menu_tab_tv);
        EventBus.getDefault().register(this);
    }

    /**
     * Picks the active or inactive colour and icon from menuBar, using the alternative icon pair
     * when isAlternativeNew is set; needs allSet to have stored menuBar first.
     */
    private void setActive(boolean active) {
        isActive = active;
        menuTV.setTextColor(active ? getResources().getColor(menuBar.textActiveColor())
                : getResources().getColor(menuBar.textInactiveColor()));
        if (isAlternativeNew) {
            menuIV.setImageResource(active ? menuBar.alternativeIconActiveRes() : menuBar
                    .alternativeIconInactiveRes());
        } else {
            menuIV.setImageResource(active ? menuBar.iconActiveRes() : menuBar.iconInactiveRes());
        }
    }


    /**
     * 需要先设置此menu相关信息
     *
     * @param menuBar 对应信息
     */
    public void allSet(MenuBar menuBar) {
        this.menuBar = menuBar;
        isHome = menuBar.isHome();
        menuTV.setText(menuBar.value());
        // Clicks are handled only after the menu information is present, since onClick leads to
        // setActive.
        setOnClickListener(this);
    }

    public boolean isHome() {
        return isHome;
    }


    @Override
    public void onClick(View view) {
        // The clicked tab does not change its own state here; it becomes active only when the
        // posted event reaches it, like every other registered tab.
        if (isActive) {
            if (onReClickListener != null) {
                onReClickListener.onReClick(this);
            }
        } else {
            EventBus.getDefault().post(new HomeMenuBar.HomeMenuEvent(this));
            if (menuBarOnClickListener != null) {
                menuBarOnClickListener.onClick(this);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops a removed tab from receiving events; attaching again
        // registers it anew.
        EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(HomeMenuBar.HomeMenuEvent event) {
        // The match is by identity. With tabs A, B and C, clicking B posts an event whose that is
        // B, so B turns active and A and C turn inactive.
        if (event.that == this) {
            setActive(true);
        } else {
            setActive(false);
        }
    }


    /**
     * 由外部设置icon是否改变了
     */
    public void setIsAlternativeNew(boolean isAlternativeNew) {
        this.isAlternativeNew = isAlternativeNew;
        // Reapplies the current state so the icon switches between the normal and alternative sets
        // at once.
        setActive(isActive);
    }

    public void setMenuBarOnClickListener(HomeMenuBar.MenuBarOnClickListener listener) {
        menuBarOnClickListener = listener;
    }

    public void setOnReClickListener(HomeMenuBar.MenuBarReClickListener listener) {
        onReClickListener = listener;
    }


    public interface MenuBarOnClickListener {
        void onClick(View v);
    }

    public interface MenuBarReClickListener {
        void onReClick(View v);
    }

    /**
     * Carries the clicked tab to all registered tabs.
     */
    public class HomeMenuEvent {
        HomeMenuBar that;

        HomeMenuEvent(HomeMenuBar that) {
            this.that = that;
        }
    }
}
