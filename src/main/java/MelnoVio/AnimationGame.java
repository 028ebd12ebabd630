/*
 * Runs one game tick each time the timer fires. It repaints the GameCanvas, steps the invisibility
 * and speed sprites, and advances play and score while play is running. Then it advances the
 * counters that end timed phases. The ready, game-over, level-cleared and won phases share the
 * single count field, and each resets it to 0 when it reaches its 20-tick limit. The two power-ups
 * each use their own counter.
 */
package MelnoVio;

import java.util.TimerTask;

class AnimationGame extends TimerTask {

    int count = 0;
    int invisibleCount = 0;
    int speedCount = 0;
    int readyTime;
    int gameOverTime;
    int nextLevelTime;
    int youWonTime;
    GameCanvas GC;

    public AnimationGame(GameCanvas GC) {
        this.GC = GC;
        readyTime = 20;
        gameOverTime = 20;
        nextLevelTime = 20;
        youWonTime = 20;

    }

    public void run() {
        GC.mypaint();
        GC.spriteInvisible.nextFrame();
        GC.spriteSpeed.nextFrame();
        // Play advances, and score grows by 1 per tick, only on GScreen, only while the game is not
        // paused and only while no ready, game-over, level-cleared or won pause is active.
        if (GC.CurrentScreen == GC.GScreen && GC.beginGame && !GC.boolready && !GC.boolGameOver && !GC.boolLevelCleared && !GC.youWon) {

            GC.movement();
            GC.score += 1.0;
        }

        // After 20 ready ticks, play starts. beginGame is set and the ready flag that blocks
        // movement above is cleared.
        if (GC.boolready) {
            count++;
            if (count == readyTime) {
                count = 0;
                GC.boolready = false;
                GC.selectedMenu = 1;
                GC.beginGame = true;
            }
        }
        if (GC.boolGameOver) {
            count++;
            // boolGameOver is not cleared here. After 20 ticks, control goes to the full-screen ad
            // screen with FSATransfer 2 when its image is loaded, otherwise to GC.changeScreen().
            if (count == gameOverTime) {
                count = 0;
                if (FullScreenAd.addImg != null) {
                    GC.CurrentScreen = GC.FSAScreen;
                    GC.FSATransfer = 2;
                } else {
                    GC.changeScreen();
                }

            }
        }
        if (GC.boolLevelCleared) {
            count++;
            GC.beginGame = false;
            if (count == nextLevelTime) {
                count = 0;

                if (FullScreenAd.addImg != null) {
                    GC.level++;
                    GC.boolLevelCleared = false;
                    GC.selectedMenu = 1;
                    GC.CurrentScreen = GC.FSAScreen;

                } else {
                    GC.level++;
                    GC.boolLevelCleared = false;
                    GC.selectedMenu = 1;

                    GC.resetItems();
                }
                // This runs after level++, so each even new level raises increment by 1. Going
                // from level 1 to 2 adds 1; going from 2 to 3 adds nothing.
                if (GC.level % 2 == 0) {
                    GC.increment += 1;
                }

            }
        }
        if (GC.youWon) {
            count++;
            GC.beginGame = false;
            if (count == youWonTime) {
                count = 0;
                GC.youWon = false;
                GC.selectedMenu = 1;

                GC.changeScreen();

            }
        }
        if (GC.boolInvisible) {
            invisibleCount++;
            // Invisibility lasts 150 ticks and speed lasts 300 ticks. Each is counted only while
            // its flag is set.
            if (invisibleCount == 150) {
                invisibleCount = 0;
                GC.boolInvisible = false;
            }
        }
        if (GC.boolSpeed) {
            speedCount++;
            if (speedCount == 300) {
                speedCount = 0;
                GC.boolSpeed = false;

            }

        }

    }
}
