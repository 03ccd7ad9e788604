/*
 * Shared base of the app's screens: onCreate runs theme, content and ads in a fixed order, and
 * isDetailEnabled decides the theme, the Up button and what Up does. Subclasses supply their
 * content through setContentLayout and may override setupAds, which onCreate calls only when
 * isAdsEnabled holds.
 */
package com.ixlerel.dev359743.app608611;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens. onCreate sets the screen's theme, its content layout and, when the
 * screen has ads, its ad slots, so a subclass finds its views right after super.onCreate.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Answers whether a screen with the given ad type shows ads: "none" means no ads.
     */
    public static class SettingsHelper {
        public boolean isEnabledFor(Context context, String adType) {
            // The constant comes first, so a null ad type counts as enabled rather than throwing.
            return !"none".equals(adType);
        }
    }

    protected abstract boolean isDetailEnabled();

    public abstract String[] getActivityClasses();

    protected abstract String getScreenName();

    protected abstract String getActivityTitle();

    protected abstract boolean isAdsEnabled();

    protected abstract void setContentLayout();

    /**
     * Empty by default; a subclass with ad slots overrides it.
     */
    public void setupAds() {
    }

    /**
     * Detail screens take the unpinned detail theme, all others the app theme.
     */
    public int getThemeResId() {
        return isDetailEnabled() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that AppCompat and every view inflated
        // afterwards pick it up.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because setting content needs the created window.
        setContentLayout();
        // Ads come last, once the content layout and its ad slots exist.
        if (isAdsEnabled()) {
            setupAds();
        }
    }

    /**
     * Titles the action bar and shows Up on detail screens.
     */
    protected void initActionBar() {
        // onCreate does not call this; a subclass calls it once its action bar exists, and a null
        // bar is simply skipped.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getActivityTitle());
            actionBar.setDisplayHomeAsUpEnabled(isDetailEnabled());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes a detail screen, returning to the screen below it in the back stack; on
        // other screens the home id falls through to super.
        if (item.getItemId() == android.R.id.home && isDetailEnabled()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
