// Stand-in for AndEngine: the render surface fills its parent.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
