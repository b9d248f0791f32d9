/*
 * Holds static folder names and the external storage root path as shared settings.
 */
package com.evrifen.funnyjokes.Funny_jokes;

import android.content.Context;
import android.os.Environment;

public class Utility {

    private Context _context;

    /**
     * Read once, when the class is first loaded.
     */
    public static String RootPath = Environment.getExternalStorageDirectory().getPath();
    public static  String MyCreation_Folder = "Funny Joks Picture";
    public static  String Share_Folder = ".images";

    public static  String App_Folder_Name = "Funny Joks Picture";
}
