/*
 * Releases a view tree by detaching drawable callbacks, clearing backgrounds and images, and
 * removing children depth-first; it also holds a two-key XOR decoder. recycleView calls itself for
 * each child, so the recursion goes as deep as the tree.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

public class ViewUtils {

    private ViewUtils() {
    }

    // 문자열 끝에서부터 두 개의 키를 번갈아 XOR 하여 복원한다.
    public static String decodeString(String encoded) {
        // Uses 0x27 for the last character and 0x48 for the one before it, repeating toward the
        // start; an empty input returns an empty string.
        int length = encoded.length();
        char[] decoded = new char[length];
        int index = length - 1;
        while(index >= 0) {
            char current = encoded.charAt(index);
            int next = index - 1;
            decoded[index] = ((char)(current ^ 0x27));
            if(next < 0) {
                break;
            }

            index = next - 1;
            decoded[next] = ((char)(encoded.charAt(next) ^ 0x48));
        }

        return new String(decoded);
    }

    public static void recycleView(View v) {
        if(v == null) {
            return;
        }

        if(v.getBackground() != null) {
            // Detaching the callback stops the drawable from keeping a reference back to this
            // view.
            v.getBackground().setCallback(null);
        }

        v.setBackgroundResource(0);
        if(v.getDrawingCache() != null) {
            v.getDrawingCache().recycle();
        }

        if((v instanceof ViewGroup)) {
            // The count is taken once, and each pass handles whichever child is now at index 0,
            // because removing it shifts the rest down. With children A, B and C, the passes take
            // A, then B, then C.
            int childCount = ((ViewGroup)v).getChildCount();
            int i = 0;
            while(i < childCount) {
                ViewUtils.recycleView(((ViewGroup)v).getChildAt(0));
                ((ViewGroup)v).removeView(((ViewGroup)v).getChildAt(0));
                ++i;
            }

            // AdapterView rejects removeAllViews with an exception, so its subclasses skip this
            // call.
            if(!(v instanceof AdapterView)) {
                ((ViewGroup)v).removeAllViews();
            }
        }

        if((v instanceof ImageView)) {
            if(((ImageView)v).getDrawable() != null) {
                ((ImageView)v).getDrawable().setCallback(null);
            }

            ((ImageView)v).setImageDrawable(null);
            if(((ImageView)v).getBackground() != null) {
                ((ImageView)v).getBackground().setCallback(null);
            }

            ((ImageView)v).setBackgroundResource(0);
        }

        // ImageButton extends ImageView, so an ImageButton runs both blocks and meets drawables
        // that are already cleared here.
        if((v instanceof ImageButton)) {
            if(((ImageButton)v).getDrawable() != null) {
                ((ImageButton)v).getDrawable().setCallback(null);
            }

            ((ImageButton)v).setImageDrawable(null);
            if(((ImageButton)v).getBackground() != null) {
                ((ImageButton)v).getBackground().setCallback(null);
            }

            ((ImageButton)v).setBackgroundResource(0);
        }

    }
}
