/*
 * Gives every scene the engine, activity, vertex buffer manager and camera held by
 * ResourceManager, copied once in the constructor. Building, the Back key, the scene type and
 * disposal are left to subclasses.
 */
package com.sybevio.nbtjump.scenes;

import com.sybevio.nbtjump.GameActivity;
import com.sybevio.nbtjump.manager.ResourceManager;
import com.sybevio.nbtjump.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A scene with the shared engine objects. The constructor calls createScene(), so a subclass's
 * field initialisers run after it.
 */
public abstract class BaseScene extends Scene implements IOnSceneTouchListener {
	protected Engine engine;
	protected GameActivity activity;
	protected ResourceManager res;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;

	public BaseScene() {
		// ResourceManager must be filled before any scene is built; the fields keep the references
		// read here, so later changes there are not seen.
		this.res = ResourceManager.getInstance();
		this.engine = res.engine;
		this.activity = res.activity;
		this.vbom = res.vbom;
		this.camera = res.camera;
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
