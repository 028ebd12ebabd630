package MelnoVio;

import static MelnoVio.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Exit from the menu ends the MIDlet, so it runs in a JVM of its own.
 */
public class ExitTest {

    @Test
    public void exitEndsTheMidlet() {
        MenuCanvas mc = menu();
        press(mc::keyPressed, Constants.UP_KEY, Constants.UP_KEY, Constants.UP_KEY, Constants.OK_KEY);
        waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null);
    }
}
