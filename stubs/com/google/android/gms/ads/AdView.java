// Stand-in for Google Mobile Ads: a view that keeps its unit id, size and request; it shows nothing and calls no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;
	private AdRequest mAdRequest;

	public AdView(Context pContext) {
		super(pContext);
	}

	public String getAdUnitId() { return mAdUnitId; }
	public void setAdUnitId(String pAdUnitId) { mAdUnitId = pAdUnitId; }
	public AdSize getAdSize() { return mAdSize; }
	public void setAdSize(AdSize pAdSize) { mAdSize = pAdSize; }
	public AdRequest getAdRequest() { return mAdRequest; }

	public void loadAd(AdRequest pAdRequest) {
		mAdRequest = pAdRequest;
	}
}
