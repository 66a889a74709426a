/*
 * Holds process-wide settings as mutable static fields. Other classes read comUrl as the download
 * base and debugMode to gate extra logging; the string fields start empty.
 */
package com.solrelia.smartmedic.core;

/**
 * Global configuration for the SmartMedic core.
 */
public final class CoreConfig
{
   /**
    * Static fields
    */
     static String patUrl = "https://download.vendor.example/VACCINE/PAT/";
     static String engUrl = "https://download.vendor.example/VACCINE/ENG/";
     static String comUrl = "https://download.vendor.example/VACCINE/COM/";
    public static int timeoutMillis = 15000;
    public static String versionInfo = "";
    public static boolean checkEnabled;
    public static boolean debugMode;
    public static boolean silentMode;
    public static boolean postDownloadProgress;
    public static String statusText = "";
    public static String lastResult = "";
    public static String lastError = "";
}
