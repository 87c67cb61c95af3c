/*
 * Supplies the two main tabs to a ViewPager: position 0 builds a folder-grouped list fragment,
 * position 1 a flat list fragment, and page titles come from the array passed in.
 * FragmentPagerAdapter calls getItem only when its FragmentManager does not already hold that
 * page, so each call returns a new instance.
 */
package videoplayer.hdvideo.player.Video_player.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import videoplayer.hdvideo.player.Video_player.videolisting.swipetabfragments.ListFragement.presenter.ListFragmentImpl;
import videoplayer.hdvideo.player.Video_player.videolisting.swipetabfragments.folderlistfragment.presenter.FolderListFragmentImpl;

public class MainPagerAdapter extends FragmentPagerAdapter {
    //Tab titles
    CharSequence titles[];

    public MainPagerAdapter(FragmentManager fm, CharSequence[] titles)
    {
        super(fm);
        // The array is indexed by page position, so it needs at least getCount() entries, which is
        // two here.
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    //Creating fragments
    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment;
        switch (position)
        {
            case 0:
                fragment = new FolderListFragmentImpl();
                break;

            case 1:
                fragment = new ListFragmentImpl();
                break;

            // The pager asks only for positions below getCount, so this branch is not reached
            // while the count is 2; any other position would fall back to the flat list.
            default:
                fragment = new ListFragmentImpl();

        }

        return fragment;
    }

    @Override
    public int getCount()
    {
        return 2;
    }
}
