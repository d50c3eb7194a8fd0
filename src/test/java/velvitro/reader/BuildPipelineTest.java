package velvitro.reader;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import es.velvitro.vodafone.R;

/** Fails when the Maven + aapt + Robolectric pipeline breaks: the app's resources, read in the app's context. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildPipelineTest {

    @Test
    public void appResourcesResolveInTheAppContext() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("es.velvitro.vodafone", context.getPackageName());
        assertEquals("Velvitro", context.getString(R.string.app_name));
    }
}
