package videoplayer.hdvideo.player.vault.media;

import videoplayer.hdvideo.player.storage.model.VideoInfo;

/**
 * What the vault does with a hidden video: bring it back or remove it for good.
 */
public interface VideoOperations {
    boolean restoreVideo(VideoInfo videoInfo);

    boolean deleteVideo(VideoInfo videoInfo);
}
