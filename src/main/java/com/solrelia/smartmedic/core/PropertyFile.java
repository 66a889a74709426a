/*
 * Keeps string key/value pairs in a Properties object mirrored to the file "property" in the app's
 * files directory. The Properties, file and streams are static, so every instance shares the state
 * set up by the most recent constructor. The constructor creates and loads the file, setProperty
 * rewrites it whole, and getProperty reads memory only.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;

public final class PropertyFile {

   /**
    * Static fields
    */
    public static PropertyFile instance = null;
    private static Properties properties;
    private static File propertyFile;
    private static FileInputStream inputStream;
    private static FileOutputStream outputStream;
    /**
     * This static lock is held while the constructor loads and while setProperty updates and
     * stores; getProperty does not take it.
     */
    private static ReentrantLock lock = new ReentrantLock();

    public static PropertyFile getInstance(Context context ) {
        if( instance == null ) {
            instance = new PropertyFile(context);
        }
        return instance;
    }

   /**
    * Fields
    */
    Context context;
    String filePath;

   /**
    * Constructor
    */
    public PropertyFile(Context context) {
        lock.lock();
        this.context = context;
        this.filePath = this.context.getFilesDir().getAbsolutePath() + "/property";
        propertyFile = new File(this.filePath);
        properties = new Properties();
        // A missing file is created empty, so the first load finds zero properties. If creation
        // fails, that is only logged, and the load then fails with a FileNotFoundException that is
        // also logged.
        if ( !propertyFile.exists() ) {
            try {
                propertyFile.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            inputStream =  new FileInputStream(propertyFile);
            properties.load(inputStream);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        lock.unlock();
    }

    public String getProperty(String key ) {
         return properties.getProperty(key);
    }

    public void setProperty(String key, String value) {
        lock.lock();
        try {
            properties.setProperty(key, value);
            try {
                // The whole property set overwrites the file on each call, after the value is set
                // in memory; if writing fails, the new value stays in memory only.
                outputStream = new FileOutputStream(propertyFile);
                properties.store(outputStream, "");
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        finally {
            lock.unlock();
        }
    }
}
