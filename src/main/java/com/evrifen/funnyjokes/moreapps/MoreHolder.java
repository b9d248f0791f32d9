package com.evrifen.funnyjokes.moreapps;

/**
 * One entry of Apis.apps_list; nothing reads its fields yet.
 */
public class MoreHolder {
}
