package com.evlevio.bestpayclient.ui.fragment;

import com.evlevio.web.js.webpage.DroidHtml5Fragment;

/**
 * The child pages of the Finance tab (SecondTabManagerFragment): a prompt to log in, or the
 * HTML5 finance page. Each is added once under its tag.
 */
enum SecondPage {
    NOT_LOGIN("second_not_login", SecondNotLoginFragment.class.getName()),
    DROID_HTML5("second_droid_html5", DroidHtml5Fragment.class.getName());

    private final String fragmentTag;
    private final String fragmentName;

    SecondPage(String tag, String name) {
        fragmentTag = tag;
        fragmentName = name;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public String getFragmentName() {
        return fragmentName;
    }
}
