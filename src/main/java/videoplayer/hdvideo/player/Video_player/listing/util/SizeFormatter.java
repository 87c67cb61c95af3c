/*
 * Turns a decimal byte-count string into a two-decimal KB, MB or GB label; "1572864" is 1536 KB,
 * then 1.5 MB, so "1.50 MB".
 */
package videoplayer.hdvideo.player.Video_player.listing.util;

import java.text.DecimalFormat;

public class SizeFormatter {

    public static String formatSize(String bytes) {

        Double sizeKB = Double.parseDouble(bytes) / 1024;
        Double sizeMB = sizeKB / 1024;
        Double sizeGB = sizeKB / (1024 * 1024);

        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // Comparisons are strict, so exactly 1048576 bytes prints "1024.00 KB".
        if (sizeGB > 1) {
            return decimalFormat.format(sizeGB).concat(" GB");
        } else if (sizeMB > 1) {
            return decimalFormat.format(sizeMB).concat(" MB");
        } else {
            return decimalFormat.format(sizeKB).concat(" KB");
        }
    }
}
