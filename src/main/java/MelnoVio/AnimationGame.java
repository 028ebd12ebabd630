package MelnoVio;

import java.util.TimerTask;

/**
 * Each timer tick repaints, advances both sprites and steps the timed states. All durations are
 * counted in ticks, so they scale with the timer period.
 */
class AnimationGame extends TimerTask {

    int count = 0;
    int count1 = 0;
    int count2 = 0;
    int readyTime;
    int gameOverTime;
    int nextLevel;
    int youWon;
    GameCanvas lc;

    public AnimationGame(GameCanvas lc) {
        this.lc = lc;
        readyTime = 20;
        gameOverTime = 20;
        nextLevel = 20;
        youWon = 20;

    }

    public void run() {
        lc.mypaint();
        lc.spriteInvisible.nextFrame();
        lc.spriteSpeed.nextFrame();
        // Play advances, and score grows by 1 per tick, only on GScreen, only while the game is not
        // paused and only while no ready, game-over, level-cleared or won pause is active.
        if (lc.CurrentScreen == lc.GScreen && lc.beginGame && !lc.boolready && !lc.boolGameOver && !lc.boolLevelCleared && !lc.youWon) {

            lc.movement();
            lc.score += 1.0;
        }

        // The ready, game-over, level-cleared and won pauses share count. Each lasts 20 ticks and
        // resets count to 0 when it ends.
        if (lc.boolready) {
            count++;
            if (count == readyTime) {
                count = 0;
                lc.boolready = false;
                lc.selectedMenu = 1;
                lc.beginGame = true;
            }
        }
        if (lc.boolGameOver) {
            count++;
            if (count == gameOverTime) {
                count = 0;
                if (FullScreenAd.addImg != null) {
                    lc.CurrentScreen = lc.FSAScreen;
                    lc.FSATransfer = 2;
                } else {
                    lc.changeScreen();
                }

            }
        }
        if (lc.boolLevelCleared) {
            count++;
            lc.beginGame = false;
            if (count == nextLevel) {
                count = 0;

                if (FullScreenAd.addImg != null) {
                    lc.level++;
                    lc.boolLevelCleared = false;
                    lc.selectedMenu = 1;
                    lc.CurrentScreen = lc.FSAScreen;

                } else {
                    lc.level++;
                    lc.boolLevelCleared = false;
                    lc.selectedMenu = 1;

                    lc.resetItems();
                }
                // increment grows only on even levels: reaching level 2 adds 1, and reaching
                // level 3 does not.
                if (lc.level % 2 == 0) {
                    lc.increment += 1;
                }

            }
        }
        if (lc.youWon) {
            count++;
            lc.beginGame = false;
            if (count == youWon) {
                count = 0;
                lc.youWon = false;
                lc.selectedMenu = 1;

                lc.changeScreen();

            }
        }
        // The power-ups use their own counters: invisibility lasts 150 ticks and speed lasts 300
        // ticks.
        if (lc.boolInvisible) {
            count1++;
            if (count1 == 150) {
                count1 = 0;
                lc.boolInvisible = false;
            }
        }
        if (lc.boolSpeed) {
            count2++;
            if (count2 == 300) {
                count2 = 0;
                lc.boolSpeed = false;

            }

        }

    }
}
