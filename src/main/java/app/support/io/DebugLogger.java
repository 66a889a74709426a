/*
 * Writes debug-level log messages only while the global debug flag is on, and substitutes a
 * default tag when the caller passes a null one.
 */
package app.support.io;

import android.util.Log;

import com.solrelia.smartmedic.core.CoreConfig;

public final class DebugLogger {
    
    /**
     * 调试模式下输出日志,未指定标签时使用默认标签
     */
    public static void log(String logTag, String logMsg) {
        
        if (logTag == null) {
            logTag = "SmartMedic";
        }
        
        if (CoreConfig.debugMode)
            Log.d(logTag, logMsg);
    }
}
