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
            int version = Build.VERSION.SDK_INT;
            if (version >= 17) {
                String typeNoName = Texts.decode("");
                DisplayManager dm = (DisplayManager) context
                        .getSystemService(typeNoName);
                Display[] displays = dm.getDisplays();
                for (Display display : displays) {
                    DebugLogger.log(logTag, Texts.decode("") + display.getFlags());
                    DebugLogger.log(logTag, Texts.decode("") + display.toString());
                    if ((display.getFlags() & Display.FLAG_SECURE) != 0
                            || (display.getFlags() & Display.FLAG_PRESENTATION) != 0) {
                        String display_dump_ori = display.toString()
                                .toLowerCase();
                        
                        String[] bl = loadBlacklist(context);
                        String bl_ip = "";
                        try {
                            String methodName = Texts.decode("");
                            Method sMethod = display.getClass().getDeclaredMethod(methodName);
                            bl_ip = (String) sMethod.invoke(display);
                        } catch (Exception e) {}
                        DebugLogger.log(logTag, Texts.decode("") + bl_ip);
                        
                        if (bl != null && bl.length > 0) {
                            for (String per_bl : bl) {
                                if (per_bl != null && !per_bl.equals("")
                                        && (display_dump_ori.contains(per_bl
                                                .toLowerCase())
                                                || bl_ip.toLowerCase().equals(
                                                        per_bl.toLowerCase()))) {
                                    suspiciousDisplays.add(per_bl);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
        return suspiciousDisplays;
    }
    
    public static String[] loadBlacklist(Context context) {
        
        DebugLogger.log(logTag, Texts.decode("") + SmartMedicJni.h);
        
        SmartMedicJni con = new SmartMedicJni(context.getApplicationContext(),
                null);
        if (SmartMedicJni.h) {
            String bls = con.h();
            DebugLogger.log(logTag, Texts.decode("") + bls);
            String[] parts = bls.split(Texts.decode(""));
            return parts;
            
        } else {
            return new String[] {};
        }
    }
}
