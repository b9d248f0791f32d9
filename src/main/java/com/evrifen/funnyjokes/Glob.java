package com.evrifen.funnyjokes;

import com.evrifen.funnyjokes.Funny_jokes.Utility;

public class Glob {

    /**
     * Folder under the external storage root that ShareActivity saves pictures into.
     */
    public static String Edit_Folder_name = Utility.App_Folder_Name;
    /**
     * Store link of this app, sent along with every shared picture.
     */
    public static String app_link = "https://play.google.com/store/apps/details?id=com.evrifen.funnyjokes";
}
