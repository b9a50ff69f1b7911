/*
 * Runs the game as an AndEngine activity with a landscape 800 by 480 bound camera and an engine
 * capped at 60 updates a second. It builds its own content view, where the game surface fills the
 * screen and an AdMob banner sits over it at the top. Resource setup goes to ResourceManager and
 * the first scene comes from SceneManager, so the scene can rely on prepared resources. Back key
 * presses go to the scene SceneManager holds as current.
 */
package com.sybevio.nbtjump;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sybevio.nbtjump.manager.ResourceManager;
import com.sybevio.nbtjump.manager.SceneManager;
import com.sybevio.nbtjump.util.IConstants;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity implements IConstants {

	/**
	 * Ad unit id given to the banner in onSetContentView.
	 */
	private final String mKey = "YOUR_AD_UNIT_ID";
	private final String testKey = "YOUR_TEST_AD_UNIT_ID";
	private Camera camera;

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps updates at 60 per second, which bounds how fast per-frame movement in the entities
		// runs.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// Frame Layout
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// AdMob banner
		AdView adView = new AdView(this);
		adView.setAdUnitId(mKey);
		adView.setAdSize(AdSize.BANNER);
		adView.refreshDrawableState();

		adView.setVisibility(View.VISIBLE);

		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		// A default request with no extras; loadAd fetches asynchronously, so the banner stays
		// empty until an ad arrives.
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);
		// Frame Layout -> Surface
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The renderer binds to mEngine, so the engine must already exist when the content view is
		// built.
		mRenderSurfaceView.setRenderer(mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		// The surface is added before the banner, so the banner draws above the game at the top
		// center.
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		// Frame Layout -> Advertise
		frameLayout.addView(adView, adViewLayoutParams);
		// Add activity content view
		setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// This 800 by 480 frame is the one Brick uses for its off-screen and map-loading checks.
		camera = new BoundCamera(0, 0, 800.0F, 480.0F);
		// landscape
		EngineOptions mEngineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				camera);
		mEngineOptions.getAudioOptions().setNeedsMusic(true)
				.setNeedsSound(true);
		mEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return mEngineOptions;
	}

	@Override
	protected void onCreateResources() {
		ResourceManager.prepareManager(mEngine, this, camera,
				getVertexBufferObjectManager());
	}

	@Override
	protected Scene onCreateScene() {
		return SceneManager.getInstance().createGameScene();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		// Returning false reports the key as not handled here; the scene decides what back means.
		return false;
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
	}	
}
