// Stand-in for AndEngine: only what the game calls.
package org.andengine.entity;

public interface IEntity {
	boolean detachSelf();

	void detachChildren();

	void clearUpdateHandlers();

	void clearEntityModifiers();
}
