package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.evvoro.myphotokeyboard.databinding.DictLoadingDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void bindingInflatesThroughR() {
        DictLoadingDialogBinding binding = DictLoadingDialogBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(R.id.donut_prog, binding.donutProg.getId());
    }

    @Test
    public void applicationTakesAddressesFromTheNativeLibrary() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("http://127.0.0.1:8089/FontsSetActivity", MyApplication.FontsSetActivity);
    }
}
