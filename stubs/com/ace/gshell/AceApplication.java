// Stand-in for the ACE anti-cheat shell's Application (outside code no registry serves): a plain Application for the game's Application to extend.
package com.ace.gshell;

import android.app.Application;

/**
 * The shell Application the game's Application extends. The real shell guards the app from here;
 * this one adds nothing to Application.
 */
public class AceApplication extends Application {
}
