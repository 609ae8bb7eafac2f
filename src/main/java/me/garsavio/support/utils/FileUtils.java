package me.garsavio.support.utils;

/**
 * The name the chat, ad and photo code uses for the app's file helpers; all of them live in
 * AppFileUtils (e.g. FileUtils.getTempImageFile()).
 */
public class FileUtils extends AppFileUtils {
}
