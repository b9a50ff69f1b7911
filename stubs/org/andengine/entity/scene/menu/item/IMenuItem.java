// Stand-in for AndEngine: an item of a menu scene.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

public interface IMenuItem extends IEntity {
	int getID();

	void onSelected();

	void onUnselected();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	boolean contains(float pX, float pY);
}
