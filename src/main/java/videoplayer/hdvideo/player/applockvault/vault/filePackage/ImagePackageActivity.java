/*
 * An Activity subclass with no members of its own, so it only inherits Activity's behaviour.
 */
package videoplayer.hdvideo.player.applockvault.vault.filePackage;

import android.app.Activity;

public class ImagePackageActivity extends Activity {
}
