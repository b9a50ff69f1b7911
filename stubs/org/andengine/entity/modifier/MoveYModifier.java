// Stand-in for AndEngine: only the type; nothing builds one.
package org.andengine.entity.modifier;

public abstract class MoveYModifier implements IEntityModifier {
}
