/*
 * Starts the MIDlet and switches the display between an ad wrapper, the loading canvas, the menu
 * canvas and the game canvas. The static ScreenNo records the stage reached: 0 before the menu, 1
 * on the menu and 2 in the game. startApp uses it so that a resume returns to that screen instead
 * of showing the ad wrapper again.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    static String App_ID = "";
    static String App_Store = "";
    WrapperAd wrapperAd;
    boolean game = false;
    boolean menu = false;
    LoadingCanvas lc;
    MenuCanvas MC;
    GameCanvas GC;
    public static int ScreenNo;
    public static ApplicationMidlet midlet;

    public ApplicationMidlet() {

        // These are set before any canvas is built, so Constants, which copies App_Store and
        // App_ID once when the class is initialized, can pick them up.
        App_ID = getAppProperty("App-ID");
        App_Store = getAppProperty("App-Store");
        ScreenNo = 0;
        midlet = this;
        wrapperAd = new WrapperAd(this);
        lc = new LoadingCanvas(this);
        MC = new MenuCanvas(this);
        GC = new GameCanvas(this);

    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    void StartResultAnimation() {
    }

    public void iOpenUrl(String URL) {
        System.out.println("oepn URL" + URL);
        try {
            platformRequest(URL);


        } catch (Exception e) {
        }
    }

    void midpStop() {
        destroyApp(false);
        notifyDestroyed();
    }

    void StartMenuScreen() {
        ScreenNo = 1;
        Display.getDisplay(this).setCurrent(MC);


    }

    void StartGameScreen() {
        ScreenNo = 2;
        // A fresh start resets the game through SetInitialValue, whereas gameResume only shows GC
        // again.
        GC.SetInitialValue();
        Display.getDisplay(this).setCurrent(GC);

    }

    void gameResume() {
        Display.getDisplay(this).setCurrent(GC);


    }

    private void lunchAdd() {
    }

    protected void startMainApp() {

        if (ScreenNo == 1) {

            StartMenuScreen();

        } else if (ScreenNo == 2) {
            gameResume();
        } else {
            Display.getDisplay(this).setCurrent(lc);
        }
    }

    public void constructorMainApp() {
    }

    public void startApp() {

        if (ScreenNo == 0) {
            wrapperAd.AdsForm(true);
            Display.getDisplay(this).setCurrent(wrapperAd);
        } else if (ScreenNo == 1) {

            StartMenuScreen();

        } else if (ScreenNo == 2) {
            gameResume();
        }


    }
}
