/*
 * Calls ButtonController's private shuffleString by reflection and checks the length of the dummy
 * text it makes for short input.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonControllerTest {

    @Test
    public void dummyDataOfShortInputUnderLargeMaxLength() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ButtonController controller = new ButtonController(activity, new NFilterConfig());
        // The lookup matches parameters (String, int). The result length is expected to equal the
        // int argument, 3, not the length of the 4-character input.
        Method shuffle = ButtonController.class.getDeclaredMethod("shuffleString", String.class, int.class);
        shuffle.setAccessible(true);
        // three keys typed, max length 64: the dummy text is drawn from the 4 characters of their encoding
        assertEquals(3, ((String) shuffle.invoke(controller, "YWJj", 3)).length());
    }
}
