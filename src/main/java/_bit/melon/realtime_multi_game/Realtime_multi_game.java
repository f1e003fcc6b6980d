/*
 * Declares an empty public base class with no fields or methods.
 */
package _bit.melon.realtime_multi_game;

public class Realtime_multi_game {
}
