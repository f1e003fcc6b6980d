/*
 * Empty subclass of Entity with only a no-argument constructor and no state.
 */
package bit.melon.road_frog.frame._online;

import bit.melon.road_frog.object.Entity;

public class OnlineObjectMgr extends Entity {
    public OnlineObjectMgr () {
    }
}
