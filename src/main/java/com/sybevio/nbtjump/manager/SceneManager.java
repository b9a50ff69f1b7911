/*
 * Keeps one shared SceneManager that remembers the scene on screen. createGameScene loads the game
 * resources, builds a GameScene, hands it to the engine and keeps it; getCurrentScene returns that
 * scene, or null before the first call.
 */
package com.sybevio.nbtjump.manager;

import com.sybevio.nbtjump.scenes.BaseScene;
import com.sybevio.nbtjump.scenes.GameScene;

public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();

	public enum SceneType {
		SCENE_GAME
	}

	private BaseScene currentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Loads the game scene's resources, which disposeScene unloads, and shows a new GameScene.
	 */
	public BaseScene createGameScene() {
		ResourceManager.getInstance().loadGameSceneResources();
		currentScene = new GameScene();
		ResourceManager.getInstance().engine.setScene(currentScene);
		return currentScene;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}
}
