/*
 * Stores one boolean as its text form in an app-private file and reads it back, and offers a
 * two-key XOR string decoder. saveFlag catches and logs every failure, so a caller cannot tell
 * whether the write happened, while readFlag lets IOException reach the caller.
 */
package com.melvivio.nfilter;

import android.content.Context;

import com.melvivio.nfilter.util.NFilterLOG;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStore {
    private Context context = null;

    public FileStore(Context context) {
        this.context = context;
    }

    // 문자열 끝에서부터 두 개의 키를 번갈아 XOR 하여 복원한다.
    public static String decodeString(String encoded) {
        // Keys alternate by position from the end: with a length of 3, index 2 uses 0x71, index 1
        // uses 0x56 and index 0 uses 0x71 again; with a length of 4, index 0 gets 0x56. An empty
        // input skips the loop and yields an empty string.
        int length = encoded.length();
        char[] decoded = new char[length];
        int index = length - 1;
        while(index >= 0) {
            char current = encoded.charAt(index);
            int next = index - 1;
            decoded[index] = ((char)(current ^ 0x71));
            if(next < 0) {
                break;
            }

            index = next - 1;
            decoded[next] = ((char)(encoded.charAt(next) ^ 0x56));
        }

        return new String(decoded);
    }

    public void saveFlag(boolean flag) {
        // Writes the bytes of "true" or "false"; MODE_PRIVATE replaces any earlier content of the
        // file.
        byte[] bytes = ("" + flag).getBytes();
        try(FileOutputStream stream = this.context.openFileOutput(AppRestarter.decode(""), Context.MODE_PRIVATE)) {
            stream.write(bytes);
        }
        catch(Exception e) {
            NFilterLOG.log(FileNames.decode(""), new StringBuilder().insert(0, AppRestarter.decode("")).append(e).toString());
        }

    }

    public boolean readFlag() throws IOException {
        // A missing file surfaces as FileNotFoundException, which is an IOException, so it reaches
        // the caller.
        try(FileInputStream stream = this.context.openFileInput(FileNames.decode(""))) {
            byte[] buffer = new byte[stream.available()];
            // The loop keeps reading until read returns 0 or -1; a zero-length buffer ends it at
            // once.
            while(stream.read(buffer) > 0) {
            }

            // parseBoolean gives true only for "true" in any letter case, so an empty file or any
            // other content yields false.
            return Boolean.parseBoolean(new String(buffer));
        }
    }
}
