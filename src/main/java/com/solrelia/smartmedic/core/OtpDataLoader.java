/*
 * Fetches the remote data archive and loads it into a Map, and refreshes a local file with
 * rollback. All of it goes through AppStorage, using CoreConfig.comUrl and names built from
 * AppStorage.getAppKey(). updateLocalDb backs up the existing file before downloading and restores
 * it on failure, and loadEntries reads already stored properties without network access. Most
 * failures surface as a null Map or false, but each method catches only the exception types in its
 * catch blocks.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.util.Log;

import app.asn1.DerReader;
import app.asn1.KeyTable;
import app.support.io.DebugLogger;
import app.support.io.DeviceCompat;
import app.support.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 데이터 다운로드 및 로드 담당 서비스.
 */
public final class OtpDataLoader
{
  /**
   * 데이터 다운로드, 압축 해제 및 로드 (전체 파이프라인)
   */
  public Map downloadEntries(Context context)
  {
    Map downloadedMap = null;

    try
    {
      // Remote access is refused only when comUrl contains the decoded marker and that host is
      // unreachable; a refusal returns null.
      boolean allowRemote = true;

      if (CoreConfig.comUrl.contains(DerReader.decode("")))
      {
        if (AppStorage.isHostReachable(KeyTable.decode("")))
        {
          allowRemote = true;
        }
        else
        {
          allowRemote = false;
          if (CoreConfig.debugMode)
            Log.d(DerReader.decode(""), KeyTable.decode(""));
        }
      }

      if (!allowRemote)
      {
        return null;
      }

      DebugLogger.log(DerReader.decode(""),
          KeyTable.decode("") + CoreConfig.comUrl + AppStorage.getAppKey() + DerReader.decode(""));

      File downloaded = AppStorage.downloadFile(context, CoreConfig.comUrl,
          AppStorage.getAppKey() + KeyTable.decode(""), AppStorage.getAppKey() + DerReader.decode(""));

      downloadedMap = null;
      if (downloaded != null)
      {
        FileUtils fileUtils = new FileUtils();
        File archivePath = new File(downloaded.getAbsolutePath());
        try
        {
          fileUtils.extractArchive(archivePath);
        }
        catch (IOException e)
        {
          // Extraction failure is logged; loading continues
          e.printStackTrace();
        }

        // The archive is deleted whether or not extraction succeeded, then the properties stored
        // under the app key are loaded.
        archivePath.delete();
        downloadedMap = AppStorage.loadProperties(context, AppStorage.getAppKey());
      }
    }
    catch (IllegalStateException ex)
    {
      ex.printStackTrace();
    }
    catch (NullPointerException ex)
    {
      // A null map signals failure
    }

    // Null when the host check refuses, when the download returns null, or when an
    // IllegalStateException or NullPointerException is caught.
    return downloadedMap;
  }

  /**
   * 로컬 파일 업데이트 (롤백 지원)
   *
   * 기존 파일을 백업 → 원격 다운로드 시도 →
   * 성공 시 백업 삭제, 실패 시 백업 복원
   */
  public boolean updateLocalDb(Context context)
  {
    boolean result = false;

    // Without DeviceCompat.available, no file is touched and false is returned.
    if (!DeviceCompat.available)
    {
      DebugLogger.log(KeyTable.decode(""), DerReader.decode(""));
      return false;
    }

    DebugLogger.log(KeyTable.decode(""),
        DerReader.decode("") + CoreConfig.comUrl + AppStorage.getAppKey() + KeyTable.decode(""));

    try
    {
      String basePath = context.getFilesDir().getAbsolutePath();
      String savedDbPath = basePath + "" + AppStorage.getAppKey() + DerReader.decode("");
      String backupSavePath = basePath + "" + AppStorage.getAppKey() + KeyTable.decode("");

      File dbFile = new File(savedDbPath);
      File saveFile = new File(backupSavePath);

      // A leftover backup is deleted first so the current file can be renamed onto a free backup
      // name.
      if (saveFile.exists())
      {
        DebugLogger.log(DerReader.decode(""), KeyTable.decode(""));
        saveFile.delete();
      }

      if (dbFile.exists())
      {
        DebugLogger.log(DerReader.decode(""), KeyTable.decode(""));
        // The current file is moved, not copied, so no file sits at savedDbPath until a download
        // or the rollback puts one there.
        dbFile.renameTo(saveFile);
      }

      File downloadedFile = AppStorage.downloadFile(context, CoreConfig.comUrl,
          AppStorage.getAppKey() + DerReader.decode(""), AppStorage.getAppKey() + KeyTable.decode(""));

      // Success is judged only by the returned file existing, and the backup is then discarded.
      if (downloadedFile != null && downloadedFile.exists())
      {
        DebugLogger.log(DerReader.decode(""),
            KeyTable.decode("") + CoreConfig.comUrl + AppStorage.getAppKey() + DerReader.decode(""));
        result = true;

        if (saveFile.exists())
        {
          saveFile.delete();
        }
      }
      else
      {
        // Rollback: any file now at the database path is removed so the backup can be renamed back
        // into place.
        if (dbFile.exists())
        {
          dbFile.delete();
        }
        if (saveFile.exists())
        {
          saveFile.renameTo(dbFile);
        }
        DebugLogger.log(KeyTable.decode(""),
            DerReader.decode("") + CoreConfig.comUrl + AppStorage.getAppKey() + KeyTable.decode(""));
      }
    }
    catch (Exception ex)
    {
      // An exception before the download check returns false without running the rollback branch.
      ex.printStackTrace();
    }

    return result;
  }

  /**
   * 로컬 저장소에서 데이터를 로드
   */
  public Map loadEntries(Context context)
  {
    Map entries = null;
    try
    {
      // If loadProperties returns null, keySet throws NullPointerException, which is caught, and
      // null is returned.
      entries = AppStorage.loadProperties(context, DerReader.decode(""));

      Set keys = entries.keySet();
      Iterator keyIter = keys.iterator();
      while (keyIter.hasNext())
      {
        String traceKey = (String) keyIter.next();
        String traceValue = (String) entries.get(traceKey);
      }
    }
    catch (NullPointerException ex)
    {
      ex.printStackTrace();
    }
    return entries;
  }
}
