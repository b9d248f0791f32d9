/*
 * Request URLs, one per joke category. Each differs only in the category_name query value, which
 * is URL-encoded with %20 for spaces. The fields are public, static and not final, so any code can
 * reassign them.
 */
package com.evrifen.funnyjokes.Funny_jokes.constant;

public class constant {

    public static String gif_api_root1 = "http://joke-api.example/jokes/app/jokeapp?category_name=Daily%20For%20Whats%20App";
    public static String gif_api_root2 = "http://joke-api.example/jokes/app/jokeapp?category_name=Daily%20New%20Joke";
    public static String gif_api_root3 = "http://joke-api.example/jokes/app/jokeapp?category_name=English%20Joke";
    public static String gif_api_root4 = "http://joke-api.example/jokes/app/jokeapp?category_name=Funny%20Joke";
    public static String gif_api_root5 = "http://joke-api.example/jokes/app/jokeapp?category_name=Husband%20Wife%20Joke";
    public static String gif_api_root6 = "http://joke-api.example/jokes/app/jokeapp?category_name=Santa%20Banta";

}
