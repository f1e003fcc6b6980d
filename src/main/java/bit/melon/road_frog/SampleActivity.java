/*
 * An Activity subclass with no members, adding nothing to Activity.
 */
package bit.melon.road_frog;

import android.app.Activity;

public class SampleActivity extends Activity {

}
