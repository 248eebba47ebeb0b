package fg.MasterOfRegolarity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Android's part is done by Robolectric. Creates main (which starts the starter
 * service), creates the started services, runs the looper, saves target/screens/main.png and
 * prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {
    @Test
    public void start() throws Exception {
        main m = AppHarness.launch(main.class);
        AppHarness.savePng(m, "main");
        System.out.println("== main shows:");
        for (String t : AppHarness.texts(m.getWindow().getDecorView())) {
            System.out.println(t);
        }
    }
}
