/*
 * Names the two languages PluginLang can serve; load picks one.
 */
package com.fenvivan.mcgeasylevel.config.lang;

public enum LangType {

    CN, // Chinese
    EN, // English
    ;
}
