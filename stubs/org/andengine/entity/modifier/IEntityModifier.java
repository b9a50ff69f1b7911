// Stand-in for AndEngine: changes an entity over time.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	/** Returns true when the modifier is done and is to be unregistered. */
	boolean onUpdate(float pSecondsElapsed, Entity pEntity);
}
