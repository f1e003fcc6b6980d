/*
 * Base callback whose empty on_end_of_animation is overridden to react when a one-time animation
 * finishes.
 */
package bit.melon.util_ani;

public class AniCallback {
	
	public void on_end_of_animation(){
	}
}
