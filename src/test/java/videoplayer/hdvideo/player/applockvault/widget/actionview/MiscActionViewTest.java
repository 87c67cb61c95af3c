/*
 * Exercises ActionView in a real Activity with Robolectric's native graphics, so drawing yields
 * pixels that can be read back. Each check lays the view out at 100x100, draws it into a bitmap
 * and reads chosen pixels. The tests cover an action and colour given as XML attributes, the
 * animated switch to another action, the default colour when none is given, and whether saved and
 * restored view state carries a colour set in code.
 */
package videoplayer.hdvideo.player.applockvault.widget.actionview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import videoplayer.hdvideo.player.R;

/**
 * Native graphics mode makes Canvas drawing rasterize into the Bitmap, so getPixel returns what
 * was actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscActionViewTest {

    /** Lays the view out at 100x100 and draws it. */
    private static Bitmap drawn(ActionView view) {
        // EXACTLY specs force a 100x100 size whatever the view would ask for, and the layout at
        // the origin makes pixel (50,50) the view's centre.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // A new ARGB_8888 bitmap starts fully transparent, so any pixel the view leaves untouched
        // reads 0.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** XML attributes of a green close action. */
    private static AttributeSet greenClose() {
        // "#FF00FF00" is opaque pure green, equal to Color.GREEN, which the first test compares
        // against.
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.action, "close")
                .addAttribute(R.attr.actionColor, "#FF00FF00")
                .build();
    }

    private static int centre(ActionView view) {
        // Each call measures, lays out and draws again, so it reflects the view's state at that
        // moment.
        return drawn(view).getPixel(50, 50);
    }

    @Test
    public void xmlActionIsDrawnInItsColourAndSetActionAnimatesToAnother() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = greenClose();
        // The two-argument constructor is the one that reads the action and colour attributes.
        ActionView view = new ActionView(activity, attrs);
        assertTrue(view.getAction() instanceof CloseAction);

        // The cross runs through the centre; a corner stays empty.
        Bitmap bitmap = drawn(view);
        // An exact match means the centre pixel is fully covered by the stroke, with no blending
        // against the transparent background.
        assertEquals(Color.GREEN, bitmap.getPixel(50, 50));
        assertEquals(0, bitmap.getPixel(2, 2));

        view.setAction(new MenuAction());
        assertTrue(view.getAction() instanceof MenuAction);
        // Progress 0 straight after setAction shows the change starts a transition rather than
        // jumping to the new action.
        assertEquals(0f, view.getAnimationProgress(), 0f);
        // The transition runs from progress 0 to 1 on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms of looper time progress is exactly 1, so the transition ends at 1 within
        // that time.
        assertEquals(1f, view.getAnimationProgress(), 0f);
    }

    @Test
    public void firstActionSetAfterLayoutAndXmlWithoutColourDrawInTheDefaultColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionView inCode = new ActionView(activity);
        // This first draw lays the view out, so the setAction below happens on a view that already
        // has a size.
        centre(inCode);
        inCode.setAction(new CloseAction());
        // Only the alpha byte is checked: 0xDD is 221 of 255. This pins the default colour's
        // transparency without relying on its RGB.
        assertEquals(0xDD, Color.alpha(centre(inCode)));

        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.action, "close").build();
        // XML with an action but no actionColor must give the same default alpha.
        assertEquals(0xDD, Color.alpha(centre(new ActionView(activity, attrs))));
    }

    @Test
    public void restoredStateKeepsTheColourSetInCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = greenClose();
        ActionView before = new ActionView(activity, attrs);
        // View state is saved and restored by id, and a view with no id saves nothing, so both
        // views need the same id.
        before.setId(1);
        before.setColor(Color.RED);
        SparseArray<Parcelable> state = new SparseArray<>();
        before.saveHierarchyState(state);

        // The restored view is built from the same green XML, so reading red at its centre can
        // only come from the restored state.
        ActionView after = new ActionView(activity, attrs);
        after.setId(1);
        after.restoreHierarchyState(state);
        assertEquals(Color.RED, centre(after));
    }
}
