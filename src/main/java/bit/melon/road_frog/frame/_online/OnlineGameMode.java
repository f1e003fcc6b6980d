/*
 * Empty subclass of Mode with only a no-argument constructor and no state.
 */
package bit.melon.road_frog.frame._online;

import bit.melon.road_frog.frame.Mode;

public class OnlineGameMode extends Mode {
    public OnlineGameMode () {
    }
}
