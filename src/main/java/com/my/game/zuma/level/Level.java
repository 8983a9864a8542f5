/*
 * Loads a level's layout from a JSON file among the internal assets and turns the first element of
 * that layout into game objects: the frog with its move points, the rails as lists of points, and
 * engine parameters. Built from a level number, it derives the stage and map from that number;
 * built from a path, it reads that path directly. Either constructor reads the file, and the
 * getters then read the parsed layout. getRails calls getRail with indices 1, 2 and so on until a
 * "railN" key is missing, and it also sets the shared ball update rate from the level.
 */
package com.my.game.zuma.level;

import com.badlogic.gdx.Gdx;
import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.engine.EngineParam;
import com.my.game.zuma.engine.Rail;
import com.my.game.zuma.frog.Frog;
import com.my.game.zuma.json.JSONUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Level {
	private int id = 0;
	private static final String LEVEL_PATH = "data/levels";
	private int railtype = 0;
	private List _layoutArray;
	private int stageid = 1;
	private int mapid = 1;
	private int lotus = 0;

	private ArrayList<Rail> rails = new ArrayList<Rail>();

	public Level(String strFile) {
		readLayoutArray(strFile);
	}

	public Level(int i) {
		createLayout(i);
	}

	public int getId() {
		return id;
	}

	/**
	 * Levels come in stages of nine: level 10 gives mapid 1 and stageid 2 and reads
	 * "data/levels2/level1.json", while level 9 gives mapid 9 and stageid 1. The return value is
	 * always false.
	 */
	private boolean createLayout(int i) {
		id = i;
		int mapid = (i - 1) % 9 + 1;
		String newdirString = LEVEL_PATH+(((i -1) / 9 + 1))+"/";
		this.mapid = mapid;
		this.stageid = (i - 1) / 9 + 1;
		readLayoutArray(newdirString+"level"+mapid);
		return false;
	}
	/**
	 * Parsing the text form accepts both JSON numbers and numeric strings; a missing key gives
	 * null and so a NullPointerException.
	 */
	public float toFloat(Object v){
		return Float.parseFloat(v.toString());
	}
	public int toInt(Object v){
		return Integer.parseInt(v.toString());
	}

	public Frog getFrog() {
		// Only the first element of the layout list is used; if reading the file failed,
		// _layoutArray is still null here.
		Map frog = (Map) ((Map) _layoutArray.get(0)).get("frog");
		Frog mFrog = new Frog();
		if(frog.get("lotus")!=null){
			lotus = toInt(frog.get("lotus"));
			if(lotus ==1){
				mFrog.showLotus();
			}
		}
		mFrog.setXY(toFloat(frog.get("x")), toFloat(frog.get("y")));
		mFrog.addMovePoint(toFloat(frog.get("x")), toFloat(frog.get("y")));

		// A y2 value adds a second move point; an x2 without a y2 is instead passed to setCanmove.
		if (frog.get("y2") != null) {
			mFrog.addMovePoint(toFloat(frog.get("x2")), toFloat(frog.get("y2")));
		} else if (frog.get("x2") != null) {
			mFrog.setCanmove(toFloat(frog.get("x2")));
		}
		return mFrog;
	}

	public EngineParam getEngineParam(int level, int railCount,int sumBall) {
		Map r1 = (Map) ((Map) _layoutArray.get(0)).get("engine");
		EngineParam engineParam = new EngineParam();
		
		// Worked numbers for level 5 and 300 balls: one rail gives initBall 99 and finishBall 110,
		// while more rails give initBall 36 and finishBall 70.
		if(railCount <= 1){
			int finishball =  2 * level + 100;
			engineParam.setInitBall((int) (sumBall * 0.33f));
			engineParam.setFinishBall(finishball);
		}else{
			int finishball =  2 * level + 60;
			engineParam.setInitBall((int) (sumBall * 0.12f));
			engineParam.setFinishBall(finishball);
		}
		
		
		return engineParam;
	}

	public Rail getRail(int railIndex) {
		Map maprail = (Map) _layoutArray.get(0);
		if(maprail.get("railtype")!=null)
			railtype = toInt(maprail.get("railtype"));
		// A missing "railN" key returns null, which ends the loop in getRails.
		List lsRail = (List) maprail.get("rail" + railIndex);
		if (lsRail != null) {
			Vector<double[]> vecRail = new Vector<double[]>();
			int seg = 0;
			for (Object o : lsRail) {
				Map m = (Map) o;
				double p[] = new double[3];
				p[0] = toFloat(m.get("x"));
				if (railIndex > 1)
					p[1] = toFloat(m.get("y"));
				else
					p[1] = toFloat(m.get("y"));

				// Coordinates beyond ±10000 are shifted by one of two fixed offset pairs, chosen
				// by whether the point's position in the list is even or odd.
				if ((p[0] > 10000||p[0]<-10000)) {
					if ((seg % 2) == 0) {
						p[0] += 335210.f;
						p[1] += 528880.f ;
					} else {
						p[0] += 521330.f;
						p[1] += 888520.f;
					}
				}
				
				// Rail type 1 mirrors y as 480 − y, type 2 mirrors x as 800 − x, and type 3
				// mirrors y only for rail 2; for example, y 100 becomes 380.
				if(railtype ==1)
					p[1] =480 - p[1];
				if(railtype ==2)
					p[0] =800 - p[0];
				
				if(railtype ==3&& railIndex == 2 )
					p[1] =480 - p[1];
				
				if (m.get("z") != null)
					p[2] = toFloat(m.get("z"));
				else
					p[2] = 0;
				seg++;
				vecRail.addElement(p);
			}
			return new Rail(vecRail);
		}
		return null;
	}

	public ArrayList<Rail> getRails(int level) {
		// Integer division makes the rate change once every five levels: level 12 gives 1/28, and
		// from level 25 on the value would fall below 1/30, so it is held at 1/30.
		float ft = (level / 5);
			Ball.BALL_NORMAL_FPS_UPDATE = 1/(ft + 26);
		if(Ball.BALL_NORMAL_FPS_UPDATE<1/30f)
			Ball.BALL_NORMAL_FPS_UPDATE = 1/30f;
		int railIndex = 1;
		while (true) {
			Rail r = getRail(railIndex);
			if (r == null)
				break;
			// Rails are appended to this instance's list, and that list itself is returned.
			rails.add(r);
			railIndex++;
		}
		return rails;
	}

	private void readLayoutArray(String strFile) {
		try {
			InputStream in = Gdx.files.internal(strFile+".json").read();
			InputStreamReader inStream = new InputStreamReader(in);
			BufferedReader buffreader = new BufferedReader(inStream);
			StringBuilder strbudle = new StringBuilder();
			String strline;
			// Lines are joined without separators before parsing; any failure, including a missing
			// file, is printed and leaves _layoutArray unchanged.
			while ((strline = buffreader.readLine()) != null) {
				strbudle.append(strline);
			}
			in.close();

			_layoutArray = JSONUtils.listFromJSONString(strbudle.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Built from the stage and map set by the number constructor; a Level built from a path keeps
	 * both at 1, giving "data/stage1/map1.json".
	 */
	public String getMapFile(){
		return "data/stage"+stageid+"/map" +mapid+".json";
	}
	/**
	 * Uses the same nine-levels-per-stage rule as createLayout, so id 10 gives "2".
	 */
	public static String levToStage(int id){
		return String.valueOf((id - 1) / 9 + 1);
	}
	public static int levidToStage(int id){
		return (id - 1) / 9 + 1;
	}
}
