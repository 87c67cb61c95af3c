/*
 * Exercises HideVideoManager against a registered MediaStoreTestProvider, with each test writing
 * three-byte files into a temporary folder. Videos are hidden either by path or as a picker
 * VideoFile into numbered groups, with -1 used here for ungrouped videos. They are then read back
 * by group, counted, or restored.
 */
package videoplayer.hdvideo.player.applockvault.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vincent.filepicker.filter.entity.VideoFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import videoplayer.hdvideo.player.MediaStoreTestProvider;
import videoplayer.hdvideo.player.storage.model.VideoInfo;

@RunWith(RobolectricTestRunner.class)
public class VaultHideVideoManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MediaStoreTestProvider media;
    private HideVideoManager manager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        media = MediaStoreTestProvider.register();
        manager = new HideVideoManager(app);
    }

    private File file(String name) throws IOException {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), "abc".getBytes());
        return file;
    }

    /**
     * Wraps the file in a VideoFile with fixed picker fields; only the path, the display name and
     * the group vary.
     */
    private boolean pick(File file, String displayName, int group) {
        return manager.hidePickedFile(new VideoFile(1, "clip", file.getPath(), displayName, "7",
                "Movies", "video/mp4", 1000L, 3L), group);
    }

    @Test
    public void hideVideoPathHidesFileByPath() throws IOException {
        File file = file("movie.mp4");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), 9, "5000");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), 7, "Movie");

        // Hiding by path renames movie.mp4 to .movie.mp4.lock in the same folder and records it
        // under group -1, with its title taken from the retriever's metadata.
        assertTrue(manager.hideVideoPath(file.getPath(), -1));
        File hidden = new File(tmp.getRoot(), ".movie.mp4.lock");
        assertFalse(file.exists());
        assertTrue(hidden.exists());
        VideoInfo row = manager.getVideosByGroup(-1).get(0);
        assertEquals(hidden.getPath(), row.getPath());
        assertEquals("Movie", row.getTitle());
    }

    @Test
    public void pickedFileWithMissingSourceIsNotHidden() throws IOException {
        File file = file("clip.mp4");
        // The source has a MediaStore row but no file, so the pick must fail and leave both the
        // vault and that row as they were.
        media.add(file.getPath(), "clip", "clip.mp4");
        assertTrue(file.delete());

        assertFalse(pick(file, "clip.mp4", -1));
        assertEquals(0, manager.countVideosByGroup(-1));
        // rows() lists each remaining row as name, display name, path and MIME type joined by "|".
        assertEquals("clip|clip.mp4|" + file.getPath() + "|video/mp4\n", media.rows());
    }

    @Test
    public void countIsPerGroup() throws IOException {
        pick(file("a.mp4"), "a.mp4", 5);
        pick(file("b.mp4"), "b.mp4", -1);
        pick(file("c.mp4"), "c.mp4", 5);

        // Group 5 holds a and c, group -1 holds b, and group 9 holds nothing.
        assertEquals(2, manager.countVideosByGroup(5));
        assertEquals(1, manager.countVideosByGroup(-1));
        assertEquals(0, manager.countVideosByGroup(9));
    }

    @Test
    public void unhideOfNameWithoutDotMovesBackWithoutMediaStoreRow() throws IOException {
        File file = file("clip");
        // The name has no dot, so restoring puts back exactly "clip"; it never had a MediaStore
        // row and none is added.
        assertTrue(pick(file, "clip", -1));

        assertTrue(manager.restoreVideo(manager.getVideosByGroup(-1).get(0)));
        assertTrue(file.exists());
        assertEquals(0, manager.countVideosByGroup(-1));
        assertEquals("", media.rows());
    }
}
