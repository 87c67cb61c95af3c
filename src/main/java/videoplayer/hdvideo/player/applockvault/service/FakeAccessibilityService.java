/*
 * Accessibility service whose two callbacks are both empty, so any event or interrupt delivered to
 * it is ignored.
 */
package videoplayer.hdvideo.player.applockvault.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class FakeAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    }

    @Override
    public void onInterrupt() {
    }
}
