package photogallery.gallery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import photogallery.gallery.ui.activity.LanguageActivity;
import photogallery.gallery.ui.activity.SplashActivity;

/** J1: the app starts from its launcher activity and sends a new user on to the language choice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void newUserGoesFromSplashToLanguage() {
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        AppDriver.run(Duration.ofSeconds(10));
        Activity next = driver.follow();
        assertEquals(LanguageActivity.class, next.getClass());
    }
}
