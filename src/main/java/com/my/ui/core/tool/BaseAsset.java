/*
 * Extends libGDX's AssetManager with a name and an abstract parse, which the caller runs after
 * finishLoading, as the asset test does.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.assets.AssetManager;

/** An AssetManager with a name (StageLoad finds it by that) and a parse step run once it has loaded. */
public abstract class BaseAsset extends AssetManager {
	private String assetName;

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public String getAssetName() {
		return assetName;
	}

	/** Builds the manager's lookups from what it has loaded. */
	public abstract void parse();
}
