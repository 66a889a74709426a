/*
 * Checks that data binding, through DataBinderMapperImpl, turns the intro layout into its
 * generated binding with the version view wired. It also checks that the mapper refuses views that
 * do not carry that layout's tag.
 */
package com.dalridex.ngOTP;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalridex.ngOTP.databinding.ActIntroBaseBinding;
import com.dalridex.ngOTP.databinding.ActIntroBinding;
import com.lormerex.hana.auth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * The themed context lets layouts that use the app theme's attributes inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void introLayoutBindsItsVersionView() {
        // Inflating through DataBindingUtil makes data binding ask the mapper for the layout's
        // binding, which comes back as the concrete ActIntroBinding.
        ActIntroBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.act_intro, null, false);

        assertTrue(binding instanceof ActIntroBinding);
        assertSame(binding.getRoot().findViewById(R.id.version), binding.version);
    }

    @Test
    public void refusesAViewWithoutTheLayoutsTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View other = inflater.inflate(R.layout.act_main, null, false);

        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, other, R.layout.act_intro));
        // A bare View has no tag at all. The assertion accepts any RuntimeException, and
        // IllegalArgumentException is one.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View(inflater.getContext()), R.layout.act_intro));
    }
}
