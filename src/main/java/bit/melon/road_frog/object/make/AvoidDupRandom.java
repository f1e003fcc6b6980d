/*
 * Picks random indices below m_max and shifts away from a repeat of the previous pick; the first
 * pick after reset_last_value is always 0.
 */
package bit.melon.road_frog.object.make;

import java.util.Random;

public class AvoidDupRandom {
	public Random m_rand = new Random();
	int m_max = 2;
	int m_last_value = -1;

	AvoidDupRandom() {
	}

	void set_max(int max) {
		this.m_max = max;
	}

	void reset_last_value() {
		this.m_last_value = -1;
	}

	// Returns a random value that differs from the previous one
	int next_int() {
		if (this.m_last_value == -1) {
			this.m_last_value = 0;
			return 0;
		}

		int n = this.m_rand.nextInt(this.m_max);
		if (n == this.m_last_value) {
			// A repeat moves to the next index with wraparound; e.g. max 3, last 2 and a draw of 2
			// give 0.
			this.m_last_value = ((n + 1) % this.m_max);
		} else {
			this.m_last_value = n;
		}

		return this.m_last_value;
	}
}
