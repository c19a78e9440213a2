/* Stand-in for Umeng Share, which no registry serves. */
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
