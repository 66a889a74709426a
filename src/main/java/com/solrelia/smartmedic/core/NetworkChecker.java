/*
 * Reports whether Wi-Fi or mobile data can be used, caching the last read NetworkInfo objects and
 * their flags in instance fields. isNetworkAvailable accepts a connected Wi-Fi at once and may try
 * tryEnableWifi when allowWifiToggle is set. Otherwise it falls back to the mobile connection.
 * isConnected checks the same two connections directly.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.asn1.StringDecoder;
import app.asn1.XorStrings;

/**
 * Network availability checker.
 */
public final class NetworkChecker
{
   private ConnectivityManager conMgr;
   private WifiManager wifi;
   private NetworkInfo wifiIf;
   private NetworkInfo teleIf;
   private boolean wifiAvailable;
   private boolean wifiConnected;
   private boolean mobileAvailable;
   private boolean mobileConnected;
   private boolean allowWifiToggle;

   public NetworkChecker(Context ctx)
   {
       // The services are looked up by decoded name strings; later calls dereference the kept
       // managers without null tests.
       TelephonyManager telephony = (TelephonyManager)ctx.getSystemService(StringDecoder.decode(""));
      this.wifi = (WifiManager)ctx.getSystemService(XorStrings.unmask(""));
       this.conMgr = (ConnectivityManager)ctx.getSystemService(StringDecoder.decode(""));
   }

   public boolean isNetworkAvailable()
   {
       // Wi-Fi info is dereferenced without a null check, so it must exist on the device; mobile
       // info may be null.
       this.wifiIf = this.conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
       this.teleIf = this.conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
       this.wifiAvailable = this.wifiIf.isAvailable();
       this.wifiConnected = this.wifiIf.isConnected();
       if (this.wifiConnected)
           return true;

       if (CoreConfig.debugMode)
       {
           Log.d("SmartMedic", XorStrings.unmask("") + this.wifiConnected);
           Log.d("SmartMedic", StringDecoder.decode("") + this.wifiAvailable);
           Log.d("SmartMedic", XorStrings.unmask("") + this.allowWifiToggle);
       }

       boolean wifiReady;
       if (this.allowWifiToggle)
       {
           try
           {
               // An exception while toggling counts as Wi-Fi not ready, so the mobile fallback
               // still runs.
               wifiReady = this.tryEnableWifi(true);
           }
           catch (Exception e)
           {
               e.printStackTrace();
               wifiReady = false;
           }
       }
       else
       {
           wifiReady = false;
       }

       if (wifiReady)
           return true;

       // When mobile info is null, the mobile flags keep their values from an earlier call on this
       // instance, or false on the first call.
       if (this.teleIf != null)
       {
           this.mobileConnected = this.teleIf.isConnected();
           this.mobileAvailable = this.teleIf.isAvailable();
       }
       if (CoreConfig.debugMode)
       {
           Log.d("SmartMedic", StringDecoder.decode("") + this.mobileAvailable);
           Log.d("SmartMedic", XorStrings.unmask("") + this.mobileConnected);
       }
       // wifiReady is false here, so the result is just the mobile connection state.
       return this.mobileConnected || wifiReady;
   }

   public boolean isConnected()
   {
       this.wifiIf = this.conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
       this.teleIf = this.conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

       if (this.wifiIf.isConnected() || (this.teleIf != null && this.teleIf.isConnected()))
           return true;

       if (this.wifiIf.isConnected() || (this.teleIf != null && this.teleIf.isConnected()))
           return true;

       return false;
   }

   public boolean tryEnableWifi(boolean enable)
   {
       NetworkInfo wifiInfo = this.conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
       this.wifiAvailable = wifiInfo.isAvailable();
       this.wifiConnected = wifiInfo.isConnected();
       boolean ok = true;
       if (enable)
       {
           // An already enabled radio counts as success even if no network is connected yet.
           if (this.wifi.isWifiEnabled())
           {
               ok = true;
           }
           else
           {
               this.wifi.setWifiEnabled(true);
               // The tested state was captured before the enable request, so true means Wi-Fi was
               // already available and connected at that moment.
               if (this.wifiAvailable && wifiInfo.isConnectedOrConnecting() && wifiInfo.isConnected())
                   ok = true;
               else
                   ok = false;
           }
       }
       else if (this.wifi.isWifiEnabled())
       {
           // Disabling returns true whether or not Wi-Fi was on.
           this.wifi.setWifiEnabled(false);
       }

       return ok;
   }
}
