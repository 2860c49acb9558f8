/*
 * Application-start hook whose onCreate only prints a line to standard output.
 */
package com.qualevel.gm99.crop.framework;

import android.content.Context;

public class AtlasApplicationImpl {

    public void onCreate(Context context){
        System.out.println("---AtlasApplicationImpl-----onCreate:----");
    }
}
