/*
 * Checks that FavoriteAppsManager stores a package as a favourite in a database file named
 * faviterApps, and that a second manager over the same context sees it.
 */
package videoplayer.hdvideo.player.applockvault.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiscFavoriteAppsManagerTest {

    @Test
    public void insertedPackageIsFavouriteInTheStoredDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        FavoriteAppsManager manager = new FavoriteAppsManager(context);
        assertFalse(manager.isFavorite("com.example.mail"));

        // insertFavorite returns a positive row id on success.
        assertTrue(manager.insertFavorite("com.example.mail") > 0);

        assertTrue(manager.isFavorite("com.example.mail"));
        // Only the inserted package name matches.
        assertFalse(manager.isFavorite("com.example.other"));
        // A second manager opens the same "faviterApps" database file.
        assertTrue(new FavoriteAppsManager(context).isFavorite("com.example.mail"));
        assertTrue(context.getDatabasePath("faviterApps").exists());
    }
}
