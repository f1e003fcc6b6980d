/*
 * An empty subclass of Realtime_multi_game that adds no fields or methods.
 */
package _bit.melon.realtime_multi_game;

public class Realtime_multi_frog extends Realtime_multi_game{
}
