/*
 * Keeps two lists of assets, local and global, and loads them step by step from update, finishing
 * every local asset before any global one. Each update call advances at most one unfinished asset
 * and calls its parse as soon as its progress reaches 1. Once both lists are done, 0.1 s of
 * accumulated delta triggers the listener's loadFinish, which then repeats every further 0.1 s
 * while update keeps being called. clearLocal disposes the local list and allows local loading to
 * start again for a new set.
 */
package com.my.ui.core.tool;

import java.util.ArrayList;

public class StageLoad
{ 
	private Object obj;
	private int p1, p2;
	private ArrayList<BaseAsset> global = new ArrayList<BaseAsset>();
	private ArrayList<BaseAsset> local = new ArrayList<BaseAsset>();
	private boolean globalLoaded = false;
	private boolean localLoaded = false;
	private LoadListen loadListen;
	private float waitTime=0;

	public StageLoad()
	{
		waitTime=0;
	}

	public void setListen(LoadListen listener)
	{
		this.loadListen = listener;
	}

	public void registerGlobal(BaseAsset asset)
	{
		global.add(asset);
	}

	public void registerLocal(BaseAsset asset)
	{
		local.add(asset);
	}

	/**
	 * Averages the per-asset progress: two assets at 1.0 and 0.5 give 0.75. With no assets it is
	 * 0/0, which is NaN.
	 */
	public float getProgress()
	{
		float sum =  local.size() + global.size() ;
		float cur = 0;
		for (int i = 0; i < local.size(); i++)
		{
			cur += local.get(i).getProgress();
		}

		for (int i = 0; i < global.size(); i++)
		{
			cur += global.get(i).getProgress();
		}

		return cur / sum;
	}

	public BaseAsset getLocalAsset(String name)
	{
		for (int i = 0; i < local.size(); i++)
		{
			// Every registered asset needs a non-null name, since equals is called on it; the
			// first match wins.
			if (local.get(i).getAssetName().equals(name))
				return local.get(i);
		}
		return null;
	}

	public BaseAsset getGlobalAsset(String name)
	{
		for (int i = 0; i < global.size(); i++)
		{
			if (global.get(i).getAssetName().equals(name))
				return global.get(i);
		}
		return null;
	}

	/**
	 * globalLoaded stays set, so the next loading pass covers only newly registered local assets.
	 */
	public void clearLocal()
	{
		localLoaded = false;
		for (int i = 0; i < local.size(); i++)
		{
			local.get(i).dispose();
		}
		local.clear();
		waitTime=0;
	} 
	
	
	public void update(float delta)
	{		 
		if (!localLoaded)
		{
			for (int i = 0; i < local.size(); i++)
			{
				if (local.get(i).getProgress() < 1.0f)
				{
					local.get(i).update();
					if (local.get(i).getProgress() >= 1.0f)
					{
						local.get(i).parse();
					}
					// Returning here limits each call to one asset step.
					return;
				}
			}
			localLoaded = true;
		}
 

		if (!globalLoaded)
		{
			for (int i = 0; i < global.size(); i++)
			{
				if (global.get(i).getProgress() < 1.0f)
				{
					global.get(i).update();
					if (global.get(i).getProgress() >= 1.0f)
					{
						global.get(i).parse();
					} 
					return;
				}
			}
			globalLoaded = true;
		}
		
		if (localLoaded && globalLoaded)
		{
			waitTime+=delta;
			if(waitTime>=0.1f)
			{
				// setListen must have been called before both lists finish.
				loadListen.loadFinish(this);
				waitTime=0;
			} 
		} 
		 
	}  

	public void dispose()
	{
		for (int i = 0; i < local.size(); i++)
		{
			local.get(i).dispose();
		}

		for (int i = 0; i < global.size(); i++)
		{
			global.get(i).dispose();
		}
		local.clear();
		global.clear();
	}

	public Object getObj()
	{
		return obj;
	}

	public void setObj(Object obj)
	{
		this.obj = obj;
	}

	public int getP1()
	{
		return p1;
	}

	public void setP1(int p1)
	{
		this.p1 = p1;
	}

	public int getP2()
	{
		return p2;
	}

	public void setP2(int p2)
	{
		this.p2 = p2;
	}

 

}
