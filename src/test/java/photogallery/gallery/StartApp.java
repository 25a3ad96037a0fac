package photogallery.gallery;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command: opens the app from its launcher activity and prints each screen that
 * it moves to, with the visible texts. Not a test: it only runs when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppDriver driver = new AppDriver();
        Activity screen = driver.launch();
        for (int step = 0; screen != null && step < 10; step++) {
            AppDriver.run(Duration.ofSeconds(10));
            System.out.println("== " + screen.getClass().getName());
            for (String text : AppDriver.texts(screen)) System.out.println("   " + text);
            screen = driver.follow();
        }
    }
}
