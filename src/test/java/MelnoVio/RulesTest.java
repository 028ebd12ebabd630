/*
 * Checks the game's rules one at a time: the game canvas's own timer is stopped, and each test
 * calls an AnimationGame's run itself, so tick counts are exact and nothing moves between asserts.
 * frame draws the ball and tiles once on an off-screen image, since that drawing is where the ball
 * meets tiles, and returns where the ball ended. The text-wrapping, help-scroll and record-store
 * checks use the same shared MIDlet, started by Phone.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The rules that the screens rest on, with the game's timer stopped so that each test ticks it.
 */
public class RulesTest {

    /**
     * Runs the task on the test's thread, so every tick has finished before the next line.
     */
    static void tick(AnimationGame timer, int ticks) {
        for (int i = 0; i < ticks; i++) {
            timer.run();
        }
    }

    /** A game past its ready pause, ticked by the returned task. */
    static AnimationGame playing(GameCanvas gc) {
        AnimationGame timer = new AnimationGame(gc);
        gc.resetItems();
        // The ready pause lasts exactly 20 ticks.
        tick(timer, 20);
        return timer;
    }

    /** Where the ball is after one frame with only the given tile on the map, in row 5, column 6. */
    static int frame(GameCanvas gc, int code, int ballY) {
        for (int i = 0; i < gc.map.length; i++) {
            Arrays.fill(gc.map[i], 0);
        }
        // Only this one tile is on the map, so any change to the ball comes from it.
        gc.map[5][6] = code;
        gc.BallY = ballY;
        gc.y = 0;
        Graphics g = Image.createImage(240, 400).getGraphics();
        gc.drawBall(g);
        gc.drawTiles(g);
        return gc.BallY;
    }

    @Test
    public void textRowsWrapToTheWidthAndBreakAfterAnExclamationMark() {
        start();
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The width fits "aaaa bbbb" exactly, so "cccc" starts a new row and the longer word
        // stands alone; " : " closes up to "e:", and "!" ends a row and is dropped.
        int width = font.stringWidth("aaaa bbbb");
        String text = "aaaa bbbb cccc dddddddddddddd e : !ff ggg";
        String[] rows = {"aaaa bbbb", "cccc", "dddddddddddddd", "e:", "ff ggg"};
        assertArrayEquals(rows, DisclamerScreen.getTextRows(text, font, width));
        assertArrayEquals(rows, HelpScreen.getTextRows(text, font, width));
        // Empty text gives no rows at all.
        assertEquals(0, DisclamerScreen.getTextRows("", font, width).length);
        assertEquals(0, HelpScreen.getTextRows("", font, width).length);
    }

    @Test
    public void helpScrollsOnlyWhileItsTextOverflows() {
        HelpScreen help = menu().help;
        Graphics g = Image.createImage(240, 400).getGraphics();
        help.draw(g);
        // Text that fits does not scroll.
        assertEquals(0, help.ReduceHieghtBy);
        for (int i = 0; i < 5; i++) {
            // Doubling five times gives 32 copies, enough to overflow the screen.
            help.HelpText += help.HelpText;
        }
        help.draw(g);
        help.draw(g);
        // Two draws after the growth give 10, a step of 5 per draw.
        assertEquals(10, help.ReduceHieghtBy);
        for (int i = 0; i < 1000; i++) {
            help.draw(g);
        }
        // After 1000 draws the scroll has stopped, with the text's end between 345 and 350.
        int end = help.Helpy - help.ReduceHieghtBy;
        assertTrue(end > 345 && end <= 350);
    }

    @Test
    public void readyGameOverLevelClearedAndWonLastTwentyTicks() {
        GameCanvas gc = stopped();
        AnimationGame timer = new AnimationGame(gc);
        gc.resetItems();
        // Ready stays on for 19 ticks and ends on the 20th.
        tick(timer, 19);
        assertTrue(GameCanvas.boolready);
        tick(timer, 1);
        assertFalse(GameCanvas.boolready);
        assertTrue(GameCanvas.beginGame);

        Image ad = Image.createImage(240, 200);
        GameCanvas.boolGameOver = true;
        // The ad image appears only before the 20th tick, so the choice between ad and result is
        // made on that tick; FSATransfer is 2 after a game over.
        tick(timer, 19);
        FullScreenAd.addImg = ad;
        tick(timer, 1);
        assertEquals(GameCanvas.FSAScreen, GameCanvas.CurrentScreen);
        assertEquals(2, GameCanvas.FSATransfer);

        timer = playing(gc);
        GameCanvas.boolGameOver = true;
        tick(timer, 19);
        FullScreenAd.addImg = null;
        tick(timer, 1);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);

        timer = playing(gc);
        // A win also runs 20 ticks and then clears youWon and shows the result.
        GameCanvas.youWon = true;
        tick(timer, 20);
        assertFalse(GameCanvas.youWon);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
    }

    @Test
    public void aClearedLevelSpeedsTheScrollUpOnEvenLevelsWithOrWithoutAnAd() {
        GameCanvas gc = stopped();
        AnimationGame timer = playing(gc);
        // Clearing level 1 gives level 2 and raises increment from 2 to 3; with no ad the ready
        // pause starts again.
        GameCanvas.level = 1;
        gc.increment = 2;
        GameCanvas.boolLevelCleared = true;
        tick(timer, 19);
        FullScreenAd.addImg = null;
        tick(timer, 1);
        assertEquals(2, GameCanvas.level);
        assertEquals(3, gc.increment);
        assertTrue(GameCanvas.boolready);

        Image ad = Image.createImage(240, 200);
        // Level 3 keeps increment 3 and level 4 raises it to 4: it grows only on even levels, and
        // with an ad the ad screen shows.
        int[] increments = {3, 4};
        for (int i = 0; i < increments.length; i++) {
            timer = playing(gc);
            GameCanvas.boolLevelCleared = true;
            tick(timer, 19);
            FullScreenAd.addImg = ad;
            tick(timer, 1);
            assertEquals(3 + i, GameCanvas.level);
            assertEquals(increments[i], gc.increment);
            assertEquals(GameCanvas.FSAScreen, GameCanvas.CurrentScreen);
        }
    }

    @Test
    public void powerUpsWearOffAndPausedPlayStandsStill() {
        GameCanvas gc = stopped();
        AnimationGame timer = playing(gc);
        GameCanvas.boolInvisible = true;
        GameCanvas.boolSpeed = true;
        // Each power-up lasts 150 ticks.
        tick(timer, 149);
        assertTrue(GameCanvas.boolInvisible);
        tick(timer, 1);
        assertFalse(GameCanvas.boolInvisible);
        tick(timer, 149);
        assertTrue(GameCanvas.boolSpeed);
        tick(timer, 1);
        assertFalse(GameCanvas.boolSpeed);

        // With beginGame off, ticks and a held Left key move neither the score nor the ball.
        GameCanvas.beginGame = false;
        double score = GameCanvas.score;
        int x = gc.BallX;
        gc.keyPressed(Constants.LEFT_KEY);
        tick(timer, 10);
        assertEquals(score, GameCanvas.score, 0);
        assertEquals(x, gc.BallX);
    }

    @Test
    public void theSpeedPowerUpScrollsAQuarterAsFast() {
        GameCanvas gc = stopped();
        AnimationGame timer = playing(gc);
        gc.increment = 2;
        // Baseline scroll position after one frame.
        frame(gc, 0, 200);
        int y = gc.y;
        tick(timer, 4);
        frame(gc, 0, 200);
        // At increment 2, four ticks move the scroll position by 8.
        assertEquals(y - 8, gc.y);
        GameCanvas.boolSpeed = true;
        gc.speedControl = 0;
        tick(timer, 4);
        frame(gc, 0, 200);
        // With the speed power-up on and speedControl reset, four more ticks add only 2, a quarter
        // of the normal 8.
        assertEquals(y - 10, gc.y);
    }

    @Test
    public void bricksCarryTheBallUnlessItIsInvisible() {
        GameCanvas gc = stopped();
        playing(gc);
        // Brick 2 lifts the ball by increment; empty, 1 and 3 let it fall 5 px to 205.
        assertEquals(200 - gc.increment, frame(gc, 2, 200));
        assertEquals(205, frame(gc, 0, 200));
        assertEquals(205, frame(gc, 1, 200));
        assertEquals(205, frame(gc, 3, 200));
        GameCanvas.boolInvisible = true;
        // An invisible ball falls through brick 2 as well.
        assertEquals(205, frame(gc, 2, 200));
        // Tile 5 gives speed only to a visible ball; tile 4 makes the ball invisible.
        frame(gc, 5, 200);
        assertFalse(GameCanvas.boolSpeed);
        GameCanvas.boolInvisible = false;
        frame(gc, 5, 200);
        assertTrue(GameCanvas.boolSpeed);
        frame(gc, 4, 200);
        assertTrue(GameCanvas.boolInvisible);
    }

    @Test
    public void theFinishLineCountsOnlyInTheUpperHalfAndWinsOnLevelTen() {
        GameCanvas gc = stopped();
        playing(gc);
        GameCanvas.level = 3;
        // With the finish tile in row 5, the ball at y 200 does not clear the level, but at 195 it
        // does.
        frame(gc, 6, 200);
        assertFalse(GameCanvas.boolLevelCleared);
        frame(gc, 6, 195);
        assertTrue(GameCanvas.boolLevelCleared);
        GameCanvas.boolLevelCleared = false;
        GameCanvas.level = 10;
        // On level 10 the finish line gives a win instead of a level clear.
        frame(gc, 6, 195);
        assertTrue(GameCanvas.youWon);
        assertFalse(GameCanvas.boolLevelCleared);
    }

    @Test
    public void theBestScoreIsReadBackAndOnlyANewBestIsStored() {
        GameCanvas gc = stopped();
        rms_counter.Set("MAXscore", "42.0");
        // SetInitialValue reads the stored best back as a number.
        gc.SetInitialValue();
        assertEquals(42, GameCanvas.MAXscore, 0);
        // An unparsable value leaves the previous best of 42 in place.
        rms_counter.Set("MAXscore", "junk");
        gc.SetInitialValue();
        assertEquals(42, GameCanvas.MAXscore, 0);
        stopped();
        // 10 is under the best of 42, so nothing is written and "junk" stays; 50 beats it and is
        // stored as "50.0".
        GameCanvas.score = 10;
        gc.gameOver();
        assertEquals("junk", rms_counter.Get("MAXscore"));
        GameCanvas.score = 50;
        gc.gameOver();
        assertEquals("50.0", rms_counter.Get("MAXscore"));
        // A key with nothing stored reads as "".
        assertEquals("", rms_counter.Get("nothing"));
    }
}
