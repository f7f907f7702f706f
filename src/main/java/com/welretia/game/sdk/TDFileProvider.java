package com.welretia.game.sdk;

import android.support.v4.content.FileProvider;

/**
 * Hands downloaded games to the installer as content uris (authority
 * {@code <package>.welretia.fileprovider}, paths in res/xml/tutti_file_paths.xml).
 */
public class TDFileProvider extends FileProvider {
}
