/*
 * Builds a map from font name to absolute file path by running one FontNameReader over every entry
 * of three fixed directories, skipping directories that are missing or cannot be listed.
 */
package com.galrorix.quotes.status;

import java.io.File;
import java.util.HashMap;

public class FontScanner {

    public static HashMap<String, String> findSystemFonts() {
        String[] searchRoots = new String[] {
                "/system/fonts", "/system/font", "/data/fonts"
        };

        HashMap<String, String> fontMap = new HashMap<String, String>();
        FontNameReader reader = new FontNameReader();

        for (String rootPath : searchRoots) {
            File root = new File(rootPath);
            if (!root.exists()) {
                continue;
            }

            File[] fontFiles = root.listFiles();
            if (fontFiles == null) {
                continue;
            }

            for (File fontFile : fontFiles) {
                String font = reader.readFamilyName(fontFile.getAbsolutePath());
                if (font != null) {
                    // Equal names collide, so a later file replaces an earlier one's path.
                    fontMap.put(font, fontFile.getAbsolutePath());
                }
            }
        }

        // Callers get null, not an empty map, when nothing was found.
        return fontMap.isEmpty() ? null : fontMap;
    }
}
