package videoplayer.hdvideo.player.Video_player.listing.util.actions;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.File;

import videoplayer.hdvideo.player.applockvault.service.HideVideoManager;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.VideoEditor;

/**
 * The long-press actions on one video. Each change reaches MediaStore through the editor, whose
 * loader then reloads the list.
 */
public class FileActions {

    /**
     * Deletes the file, then its MediaStore row once the file is gone.
     */
    public static void delete(Context context, String path, int id, VideoEditor editor) {
        File file = new File(path);
        if (file.delete() || !file.exists()) {
            editor.deleteVideo(id);
        }
    }

    /**
     * Moves the file into the vault with no group (-1) and removes its MediaStore row.
     */
    public static void hideVideo(Context context, String path, int id, VideoEditor editor) {
        if (new HideVideoManager(context).hideVideoPath(path, -1)) {
            editor.deleteVideo(id);
        }
    }

    /**
     * Sends the video through the MediaStore content uri of its path.
     */
    public static void share(Context context, String path) {
        Uri uri = Uri.fromFile(new File(path));
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.VideoColumns._ID},
                MediaStore.Video.VideoColumns.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
            cursor.close();
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share video"));
    }

    /**
     * Asks for the new name, offering the name without its extension; ext is added back to the
     * entered name. The file is renamed in its folder and its MediaStore row follows.
     */
    public static void rename(Context context, String nameWithoutExt, final String path,
                              final String ext, final int id, final VideoEditor editor) {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setText(nameWithoutExt);
        new AlertDialog.Builder(context)
                .setTitle("Rename")
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newName = input.getText().toString() + ext;
                        File file = new File(path);
                        File renamed = new File(file.getParentFile(), newName);
                        if (file.renameTo(renamed)) {
                            editor.updateVideo(id, renamed.getPath(), newName);
                        }
                    }
                })
                .show();
    }
}
