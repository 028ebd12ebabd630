/*
 * Drives the running MIDlet in the emulator end to end, through the handlers of its canvases, and
 * checks the screen shown, the scores, the stored best score and each URL it asks the phone to
 * open. All tests share one MIDlet, which Phone.start brings up only once, so setUp resets the
 * state that tests change: the URL log, the banner links and the banner displacement. Game state
 * sits in GameCanvas statics that the game's timer moves on its own thread, so the tests poll them
 * with waitFor instead of asserting at once.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import maps.array1;

import org.junit.Before;
import org.junit.Test;

/**
 * One test for each feature that the MIDlet offers, driven through its screens' own handlers.
 */
public class MidletTest {

    /**
     * Clears URLs left by earlier tests so that url() returns only this test's requests;
     * aboutSelectsAndOpensItsLinks sets the displacement to 15, so it goes back to 0 here.
     */
    @Before
    public void setUp() {
        start();
        urls.removeAllElements();
        MenuCanvas.addURL = "http://localhost/top";
        MenuCanvas.addURL1 = "http://localhost/bottom";
        midlet.MC.AdsHeightDisplacement = 0;
    }

    /**
     * Sets every map cell to one tile code; the tests use 6, the finish line.
     */
    static void fill(GameCanvas gc, int code) {
        for (int i = 0; i < gc.map.length; i++) {
            Arrays.fill(gc.map[i], code);
        }
    }

    /**
     * Fetches a full-screen ad and waits for its image, so the next level clear or game over shows
     * the ad screen.
     */
    static void heldAd(GameCanvas gc) {
        gc.fsa.getAd();
        waitFor(() -> FullScreenAd.addImg != null);
    }

    /**
     * Puts the ball back at y 0 on each poll until the game reports game over.
     */
    static void gameOver(GameCanvas gc) {
        waitFor(() -> {
            gc.BallY = 0;
            return GameCanvas.boolGameOver;
        });
    }

    @Test
    public void startShowsTheAdThenLoadingThenTheMenuWithBanners() {
        // Clearing the banner lets the last wait see a new one arrive; ScreenNo 0 makes startApp
        // run from the start-up ad.
        MenuCanvas.addImg = null;
        ApplicationMidlet.ScreenNo = 0;
        midlet.startApp();
        waitFor(() -> current() instanceof WrapperAd);
        ((WrapperAd) current()).keyPressed(Constants.OK_KEY);
        waitFor(() -> current() == midlet.lc);
        waitFor(() -> current() == midlet.MC && MenuCanvas.addImg != null);
    }

    @Test
    public void menuWrapsThroughTheAdsAndOpensEachItem() {
        // From Start Game, Up selects the top banner; a second Up wraps to the bottom one.
        MenuCanvas mc = menu();
        press(mc::keyPressed, Constants.UP_KEY, Constants.OK_KEY);
        assertEquals("http://localhost/top", url());
        press(mc::keyPressed, Constants.UP_KEY, Constants.OK_KEY);
        assertEquals("http://localhost/bottom", url());
        // Two Downs from the bottom banner (6) wrap through 0 to Start Game (1), so each Down, OK
        // below opens Help, About and Disclaimer in turn.
        press(mc::keyPressed, Constants.DOWN_KEY, Constants.DOWN_KEY);
        int[] screens = {MenuCanvas.HScreen, MenuCanvas.AScreen, MenuCanvas.DScreen};
        for (int i = 0; i < screens.length; i++) {
            press(mc::keyPressed, Constants.DOWN_KEY, Constants.OK_KEY);
            assertEquals(screens[i], mc.Currentscreen);
            mc.keyPressed(Constants.RIGHT_SOFT_KEY);
            assertEquals(MenuCanvas.MScreen, mc.Currentscreen);
        }
        // One pixel into the third row opens About by tap.
        mc.pointerReleased(120, mc.menuTop() + 2 * mc.rowHeight + 1);
        assertEquals(MenuCanvas.AScreen, mc.Currentscreen);
        // A tap in the bottom-right corner leaves About.
        mc.pointerReleased(239, 399);
        assertEquals(MenuCanvas.MScreen, mc.Currentscreen);
        // y 10 lies above y 50, so it hits the top banner.
        mc.pointerReleased(120, 10);
        assertEquals("http://localhost/top", url());
        mc.pointerReleased(120, mc.menuTop() + 1);
        waitFor(() -> current() == midlet.GC);
    }

    @Test
    public void playLandsTheBallOnBricksCarriesItUpAndSteers() {
        GameCanvas gc = play();
        double score = GameCanvas.score;
        int[] lowest = {0};
        // lowest keeps the largest BallY seen, the lowest point on screen; the wait ends once the
        // ball is 10 px above it, which only a rise can give.
        waitFor(() -> {
            lowest[0] = Math.max(lowest[0], gc.BallY);
            return gc.BallY < lowest[0] - 10;
        });
        assertTrue(GameCanvas.score > score);
        int x = gc.BallX;
        gc.keyPressed(Constants.LEFT_KEY);
        waitFor(() -> gc.BallX < x);
        gc.keyReleased(Constants.LEFT_KEY);
        int left = gc.BallX;
        // x 200 lies in the right part of the 240 px screen; holding it there moves the ball
        // right.
        gc.pointerPressed(200, 200);
        waitFor(() -> gc.BallX > left);
        gc.pointerReleased(200, 200);
    }

    @Test
    public void upPausesOnTheTopAdAndBackLeavesTheGame() {
        GameCanvas gc = play();
        // Up in play selects the top banner and freezes the game.
        gc.keyPressed(Constants.UP_KEY);
        assertEquals(0, gc.selectedMenu);
        // Waits out a tick that may already be running before the score is read.
        sleep(150);
        double score = GameCanvas.score;
        sleep(300);
        assertEquals(score, GameCanvas.score, 0);
        gc.keyPressed(Constants.OK_KEY);
        assertEquals("http://localhost/top", url());
        gc.keyPressed(Constants.DOWN_KEY);
        waitFor(() -> GameCanvas.score > score);
        gc.keyPressed(Constants.RIGHT_SOFT_KEY);
        waitFor(() -> current() == midlet.MC);
        play().pointerReleased(239, 10);
        waitFor(() -> current() == midlet.MC);
    }

    @Test
    public void gameOverPassesTheAdToTheResultAndKeepsTheBestScore() {
        // Seeds a low best score so that this run beats it.
        rms_counter.Set("MAXscore", "1.0");
        GameCanvas gc = play();
        heldAd(gc);
        waitFor(() -> GameCanvas.score > 3);
        gameOver(gc);
        waitFor(() -> GameCanvas.CurrentScreen == GameCanvas.FSAScreen);
        double best = GameCanvas.MAXscore;
        assertTrue(best > 1);
        assertEquals(best + "", rms_counter.Get("MAXscore"));
        // A tap at (25, 100) on the ad goes on to the result screen, which is painted once before
        // the tap that leaves it.
        gc.pointerPressed(25, 100);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
        pixel(g -> gc.paint(g), 0, 0);
        gc.pointerPressed(239, 399);
        waitFor(() -> current() == midlet.MC);
        // Zeroing the static shows that the next game reads the best score back from the record
        // store.
        GameCanvas.MAXscore = 0;
        play();
        assertEquals(best, GameCanvas.MAXscore, 0);
    }

    @Test
    public void theFinishLineClearsTheLevelAndLevelTenIsWon() {
        GameCanvas gc = play();
        heldAd(gc);
        fill(gc, 6);
        waitFor(() -> GameCanvas.CurrentScreen == GameCanvas.FSAScreen);
        assertEquals(2, GameCanvas.level);
        // Down, OK on the level ad goes on: increment becomes 3 and the map is reset to
        // array1.tiles.
        press(gc::keyPressed, Constants.DOWN_KEY, Constants.OK_KEY);
        assertEquals(3, gc.increment);
        assertTrue(Arrays.deepEquals(array1.tiles, gc.map));
        waitFor(() -> GameCanvas.beginGame);
        GameCanvas.level = 10;
        fill(gc, 6);
        waitFor(() -> GameCanvas.youWon);
        waitFor(() -> GameCanvas.CurrentScreen == GameCanvas.RScreen);
    }

    @Test
    public void theFullScreenAdSwitchesOpensAndCloses() {
        GameCanvas gc = play();
        heldAd(gc);
        GameCanvas.boolLevelCleared = true;
        waitFor(() -> GameCanvas.CurrentScreen == GameCanvas.FSAScreen);
        // From option 2, Up moves to 1; OK there opens the ad's own link and goes back to the game
        // in its ready pause.
        gc.fsa.SelectedMenu = 2;
        gc.keyPressed(Constants.UP_KEY);
        assertEquals(1, gc.fsa.SelectedMenu);
        String link = gc.fsa.addURL;
        assertTrue(link.length() > 0);
        gc.keyPressed(Constants.OK_KEY);
        assertEquals(link, url());
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        assertTrue(GameCanvas.boolready);
        waitFor(() -> GameCanvas.beginGame);
        heldAd(gc);
        GameCanvas.boolLevelCleared = true;
        waitFor(() -> GameCanvas.CurrentScreen == GameCanvas.FSAScreen);
        // A tap at (230, 315) on the ad opens the same link.
        gc.pointerPressed(230, 315);
        assertEquals(link, url());
        heldAd(gc);
        gameOver(gc);
        waitFor(() -> GameCanvas.CurrentScreen == GameCanvas.FSAScreen);
        // After a game over, Down, OK on the ad leads to the result screen.
        press(gc::keyPressed, Constants.DOWN_KEY, Constants.OK_KEY);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
    }

    @Test
    public void bannersFallBackToTheBuiltInAdWhenTheServiceFails() {
        GameCanvas gc = stopped();
        // A failed banner request installs the built-in banner and its link.
        gc.adsReceivedError(0);
        String studio = "http://www.studio.example/";
        assertEquals(studio, MenuCanvas.addURL);
        int add = 0xFAC83C;
        // The built-in banner's colour at (10, 25), on the menu and on the game screen both before
        // and after changeScreen.
        assertEquals(add, pixel(g -> midlet.MC.paint(g), 10, 25));
        gc.resetItems();
        assertEquals(add, pixel(g -> gc.paint(g), 10, 25));
        gc.changeScreen();
        assertEquals(add, pixel(g -> gc.paint(g), 10, 25));
        // A new mutable image is white, so white at y 375 shows a bottom banner painted across the
        // foot of the game screen.
        MenuCanvas.addImg1 = Image.createImage(240, 50);
        assertEquals(0xFFFFFF, pixel(g -> gc.paint(g), 10, 375));
        gc.drawResult.pointerReleased(10, 360);
        assertEquals(studio, url());
        midlet.MC.pointerReleased(10, 10);
        assertEquals(studio, url());
    }

    @Test
    public void helpWrapsItsTextAndReturns() {
        MenuCanvas mc = menu();
        press(mc::keyPressed, Constants.DOWN_KEY, Constants.OK_KEY);
        pixel(g -> mc.paint(g), 0, 0);
        // Painting once fills Helparray: row 0 is the heading and row 1 starts the first wrapped
        // step.
        assertEquals("How to use application:", mc.help.Helparray[0]);
        assertEquals("1. Launch application by clicking the", mc.help.Helparray[1].substring(0, 37));
        mc.pointerReleased(239, 399);
        assertEquals(MenuCanvas.MScreen, mc.Currentscreen);
    }

    @Test
    public void aboutSelectsAndOpensItsLinks() {
        MenuCanvas mc = menu();
        press(mc::keyPressed, Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.OK_KEY);
        // The About link is hit at y 349 with no displacement and at y 358 with 15.
        mc.pointerPressed(120, 349);
        mc.pointerReleased(120, 349);
        assertEquals(Constants.HyperLink, url());
        mc.AdsHeightDisplacement = 15;
        mc.pointerPressed(120, 358);
        mc.pointerReleased(120, 358);
        assertEquals(Constants.HyperLink, url());
        // Up from About's own selection reaches the top banner, and a second Up wraps to the
        // bottom one.
        press(mc::keyPressed, Constants.UP_KEY, Constants.OK_KEY);
        assertEquals("http://localhost/top", url());
        press(mc::keyPressed, Constants.UP_KEY, Constants.OK_KEY);
        assertEquals("http://localhost/bottom", url());
        mc.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(MenuCanvas.MScreen, mc.Currentscreen);
    }

    @Test
    public void disclaimerOpensTheBottomAdAndReturns() {
        MenuCanvas mc = menu();
        press(mc::keyPressed, Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.OK_KEY);
        pixel(g -> mc.paint(g), 0, 0);
        assertTrue(mc.disclamer.Disclaimerarray.length > 3);
        // OK on the Disclaimer screen opens the bottom banner.
        mc.keyPressed(Constants.OK_KEY);
        assertEquals("http://localhost/bottom", url());
        mc.pointerReleased(239, 399);
        assertEquals(MenuCanvas.MScreen, mc.Currentscreen);
    }

    @Test
    public void resumeShowsTheScreenWhereTheUserWas() {
        GameCanvas gc = play();
        // pauseApp, then another Displayable as when a call comes in; startApp must bring back the
        // game, and in the second round the menu.
        midlet.pauseApp();
        Display.getDisplay(midlet).setCurrent(new Form("call"));
        midlet.startApp();
        waitFor(() -> current() == gc);
        MenuCanvas mc = menu();
        midlet.pauseApp();
        Display.getDisplay(midlet).setCurrent(new Form("call"));
        midlet.startApp();
        waitFor(() -> current() == mc);
    }

    @Test
    public void aChangedScreenSizeIsRefusedUntilRestored() {
        GameCanvas gc = play();
        // In landscape size the game paints only its 25, 25, 25 background at (5, 200) and ignores
        // the back key until the portrait size returns.
        gc.sizeChanged(400, 240);
        assertEquals(0x191919, pixel(g -> gc.paint(g), 5, 200));
        gc.keyPressed(Constants.RIGHT_SOFT_KEY);
        sleep(100);
        assertSame(gc, current());
        gc.sizeChanged(240, 400);
        gc.keyPressed(Constants.RIGHT_SOFT_KEY);
        waitFor(() -> current() == midlet.MC);
    }
}
