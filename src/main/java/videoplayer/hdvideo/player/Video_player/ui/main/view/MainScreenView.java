/*
 * Builds the main screen. It inflates the layout, wires the two-tab ViewPager to the TabLayout,
 * installs the toolbar as the activity's action bar and recolors the app bar and status bar when a
 * tab is selected. Search text from a SearchView bound through bindSearchMenu goes to the
 * QueryListener set by setQueryListener. Scroll callbacks from an observable list slide the app
 * bar up by at most the toolbar height while dragging, and snap it fully shown or hidden on
 * release. setQueryListener must run before the user types, since the query callbacks call the
 * listener directly.
 */
package videoplayer.hdvideo.player.Video_player.ui.main.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nineoldandroids.view.ViewHelper;
import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Video_player.ui.main.adapter.MainPagerAdapter;

public class MainScreenView implements MainViewContract,
        MainScreenContract, View.OnClickListener, SearchView.OnCloseListener, SearchView.OnQueryTextListener,
        TabLayout.OnTabSelectedListener, ObservableScrollViewCallbacks {

    private View rootView;

    private Context context;

    private SearchView searchView;

    private ViewPager viewPager;

    private AppBarLayout appBarLayout;

    private Toolbar toolbar;

    private TabLayout tabLayout;

    private QueryListener queryListener;

    /**
     * Scroll offset at which the current drag started moving the app bar; translations are
     * measured from it, and it is reset to 0 on release.
     */
    int scrollBaseY;
    /**
     * Kept from the activity so onTabSelected can set the status bar color.
     */
    Window window;

    public MainScreenView(Context context, ViewGroup container) {
        this.context = context;
        // The cast requires the context to be an AppCompatActivity, which supplies the fragment
        // manager, the window and the action bar slot.
        AppCompatActivity activity = (AppCompatActivity) context;

        // Getting the Density of the Device
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int density = metrics.densityDpi;

        // Inflating View to display List of Video Files
        rootView = LayoutInflater.from(context).inflate(R.layout.videoplayer_activity_main, container);

        // With a non-null container, inflate attaches the layout and returns the container itself,
        // so rootView is that container and these lookups search it.
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(0);

        CharSequence  titles[] = {context.getResources().getString(R.string.folder_tab_name),
                context.getResources().getString(R.string.list_tab_name)};
        // Titles are ordered to match MainPagerAdapter positions: folder tab first, list tab
        // second.
        viewPager.setAdapter(new MainPagerAdapter(activity.getSupportFragmentManager(), titles));
        viewPager.setCurrentItem(0);
        window = activity.getWindow();
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBarLayout);
        // setupWithViewPager creates one tab per adapter page and labels it from getPageTitle, so
        // it must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        // Setting listener to update the bar colours when a tab is selected
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        tabLayout.addOnTabSelectedListener(this);

        // Setting up the Tool bar to the main Activity
        toolbar = (Toolbar)rootView.findViewById(R.id.tool_bar);
        // Makes the inflated toolbar the activity's action bar, so the options menu, including the
        // search item, appears in it.
        activity.setSupportActionBar(toolbar);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        // Each keystroke is forwarded unfiltered; returning true tells the SearchView that the
        // listener handled the change.
        queryListener.onQuery(newQuery);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submission is forwarded like a change, so the listener sees the final text twice: on the
        // last change and here. Returning true stops the SearchView's default submit action.
        queryListener.onQuery(query);
        return true;
    }

    @Override
    public boolean onClose() {
        // Returning false lets the SearchView run its default close behavior, clearing the text
        // and collapsing.
        return false;
    }

    public void setQueryListener(QueryListener listener) {
        this.queryListener = listener;
    }

    public View getRootView() {
        return rootView;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Every branch sets the same primary color. Positions 0 and 1 also color the status bar on
        // Lollipop and later, and any other position only colors the app bar.
        switch (tab.getPosition())
        {
            case 0:
                appBarLayout.setBackgroundResource(R.color.colorPrimary);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Resources res = context.getResources();
                    // setStatusBarColor exists only from Lollipop on, hence the version check.
                    window.setStatusBarColor(res.getColor(R.color.colorPrimary));
                }
                break;

            case 1:
                appBarLayout.setBackgroundResource(R.color.colorPrimary);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Resources res = context.getResources();
                    window.setStatusBarColor(res.getColor(R.color.colorPrimary));
                }
                break;

            default:
                appBarLayout.setBackgroundResource(R.color.colorPrimary);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void bindSearchMenu(MenuItem item) {
        // The menu item's action view must be a support SearchView or the cast throws; it starts
        // as a search icon until tapped.
        searchView = (SearchView) item.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Scroll changes while the finger is not dragging, such as during a fling, leave the bar
        // where it is.
        if (dragging) {
            int toolbarHeight = toolbar.getHeight();
            final float currentTranslationY = ViewHelper.getTranslationY(appBarLayout);
            // At the start of a drag the base moves to the current offset only if the bar is not
            // already fully hidden; otherwise it keeps its value, which is 0 after a release.
            if (firstScroll) {
                if (-toolbarHeight < currentTranslationY) {
                    scrollBaseY = scrollY;
                }
            }
            // Scrolling the content up by d pixels lifts the bar by d, clamped to [-toolbarHeight,
            // 0]. With toolbarHeight 56 and base 100, scrollY 130 gives -30, scrollY 200 gives
            // -100 clamped to -56, and scrollY 80 gives 20 clamped to 0.
            float translationY = ScrollUtils.getFloat(-(scrollY - scrollBaseY), -toolbarHeight, 0);
            // Cancels any running show or hide animation so it cannot overwrite the position set
            // directly here.
            ViewPropertyAnimator.animate(appBarLayout).cancel();
            ViewHelper.setTranslationY(appBarLayout, translationY);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Resets the base so the next drag starts fresh; a STOP state leaves the bar where the
        // drag left it.
        scrollBaseY = 0;
        if (scrollState == ScrollState.DOWN) {
            showToolbar();
        } else if (scrollState == ScrollState.UP) {
            hideToolbar();
        }
    }

    private void hideToolbar() {
        float currentTranslationY = ViewHelper.getTranslationY(appBarLayout);
        // Hidden means shifted up by exactly the toolbar height; the check skips restarting an
        // animation when the bar is already there.
        float toTranslationY = -toolbar.getHeight();
        if (currentTranslationY != toTranslationY) {
            ViewPropertyAnimator.animate(appBarLayout).cancel();
            ViewPropertyAnimator.animate(appBarLayout).translationY(toTranslationY).setDuration(200).start();
        }
    }

    private void showToolbar() {
        // Same 200 ms animation toward 0, skipped when the bar is already fully shown.
        if (ViewHelper.getTranslationY(appBarLayout) != 0) {
            ViewPropertyAnimator.animate(appBarLayout).cancel();
            ViewPropertyAnimator.animate(appBarLayout).translationY(0).setDuration(200).start();
        }

        // Also sets up a platform animator toward 0 with a decelerate interpolator of factor 2;
        // the platform animate() starts on its own without start().
        appBarLayout.animate().translationY(0).setInterpolator
                (new DecelerateInterpolator(2));
    }
}
