/*
 * Drives SecuritySettingsActivity through its lock switch and change-lock-type button. It checks
 * that the "LOCK" boolean in the default SharedPreferences follows the switch, and that turning
 * the lock on opens SetLockTypeActivity while turning it off opens nothing. It also checks that a
 * new activity shows the stored value on its switch.
 */
package videoplayer.hdvideo.player.videoplayer_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.VideoPlayer_locker.SetLockTypeActivity;

@RunWith(RobolectricTestRunner.class)
public class LocksSettingsTest {

    @Test
    public void lockSwitchWritesTheLockPreferenceAndOpensTheLockChooser() {
        SecuritySettingsActivity activity = Robolectric.setupActivity(SecuritySettingsActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SwitchCompat lock = activity.findViewById(R.id.lock_switch);
        assertFalse(lock.isChecked());

        lock.performClick();
        // The default false means a true result can only come from the click writing the key.
        assertTrue(prefs.getBoolean("LOCK", false));
        assertEquals(SetLockTypeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        lock.performClick();
        // The default is true here, so false proves the click wrote false rather than leaving the
        // key absent.
        assertFalse(prefs.getBoolean("LOCK", true));
        // getNextStartedActivity removes the intent it returns, so the earlier call already took
        // the first start. Null here means switching off started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.change_lock_type).performClick();
        assertEquals(SetLockTypeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The switch starts from the stored preference.
        prefs.edit().putBoolean("LOCK", true).commit();
        // commit writes synchronously, so the freshly set-up activity reads true and starts with
        // its switch checked.
        assertTrue(((SwitchCompat) Robolectric.setupActivity(SecuritySettingsActivity.class)
                .findViewById(R.id.lock_switch)).isChecked());
    }
}
