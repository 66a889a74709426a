/*
 * Finds displays marked secure or presentation whose text description or reflected address matches
 * an entry of a blocklist read through the JNI class, and returns the matched entries.
 * findSuspiciousDisplays calls loadBlacklist once for each flagged display, so each flagged
 * display creates a new JNI object. Any exception is swallowed, and the set built so far is
 * returned, possibly empty.
 */
package app.support.io;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import com.solrelia.smartmedic.core.SmartMedicJni;

import app.asn1.Texts;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public final class DisplayScanner {
    
    private static final String logTag = "";
    
    /**
     * 方法名称:findSuspiciousDisplays
     * 功能描述:检测系统中可疑的Display使用情况</br>
     *          仅限Android 4.2及以上系统版本
     * @return Set
     * @see DisplayScanner
     */
    public static Set findSuspiciousDisplays(Context context) {
        
        Set suspiciousDisplays = new HashSet();
        
        try {
            // DisplayManager.getDisplays exists only from API 17, so older systems always get an
            // empty set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                String serviceName = Texts.decode("");
                DisplayManager dm = (DisplayManager) context
                        .getSystemService(serviceName);
                Display[] displays = dm.getDisplays();
                for (Display display : displays) {
                    DebugLogger.log(logTag, Texts.decode("") + display.getFlags());
                    DebugLogger.log(logTag, Texts.decode("") + display.toString());
                    // Either bit is enough: flags of 0x2 (FLAG_SECURE) alone pass, as do 0x8
                    // (FLAG_PRESENTATION) alone.
                    if ((display.getFlags() & Display.FLAG_SECURE) != 0
                            || (display.getFlags() & Display.FLAG_PRESENTATION) != 0) {
                        // Lower-cased so that substring matching against lower-cased entries
                        // ignores case.
                        String displayDump = display.toString()
                                .toLowerCase();
                        
                        String[] blacklist = loadBlacklist(context);
                        // Starts empty so that a failed reflective call still leaves a usable
                        // string for the equality test below.
                        String displayAddress = "";
                        try {
                            String methodName = Texts.decode("");
                            // Looks the method up on the runtime class of the display; any
                            // reflection failure leaves the address empty.
                            Method method = display.getClass().getDeclaredMethod(methodName);
                            displayAddress = (String) method.invoke(display);
                        } catch (Exception e) {}
                        DebugLogger.log(logTag, Texts.decode("") + displayAddress);
                        
                        if (blacklist != null && blacklist.length > 0) {
                            for (String entry : blacklist) {
                                // An entry matches when it occurs anywhere in the dump or equals
                                // the whole address, ignoring case both ways; null and empty
                                // entries are skipped, since contains would match an empty entry
                                // in every dump.
                                if (entry != null && !entry.equals("")
                                        && (displayDump.contains(entry
                                                .toLowerCase())
                                                || displayAddress.toLowerCase().equals(
                                                        entry.toLowerCase()))) {
                                    // The set stores entries, not displays, so one entry matched
                                    // by two displays is recorded once.
                                    suspiciousDisplays.add(entry);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
        return suspiciousDisplays;
    }
    
    /**
     * Builds a JNI object on the application context; only when the static flag h is set is the
     * string from h() split, otherwise an empty array is returned.
     */
    public static String[] loadBlacklist(Context context) {
        
        DebugLogger.log(logTag, Texts.decode("") + SmartMedicJni.h);
        
        SmartMedicJni engine = new SmartMedicJni(context.getApplicationContext(),
                null);
        if (SmartMedicJni.h) {
            String blacklistText = engine.h();
            DebugLogger.log(logTag, Texts.decode("") + blacklistText);
            // split treats its argument as a regular expression; a null string here throws, which
            // the outer catch in findSuspiciousDisplays absorbs.
            return blacklistText.split(Texts.decode(""));
            
        } else {
            return new String[] {};
        }
    }
}
