package com.my.ui.core.tool;

public class DigAnimation {
	
	private int prevscore = 0;
	
	private String prevString;
	
	private int step=1;
	
	private StringBuffer stringBuffer = new StringBuffer();

	private String resultString = "";
	
	private boolean animation = true;
	
	private boolean zero = false;
	
	private DigUpdate digUpdate;
	
	public interface DigUpdate{
		
		public void updateDig();
	}
	
	public DigAnimation(String string){
		prevString = string;
		chacheString();
	}
	
	public String GetScoreStr(){
		return resultString;
	}
	
	/**
	 * This jumps straight to the score without calling digUpdate.
	 */
	public void driectUpdate(int lastscore){
		prevscore = lastscore;
		chacheString();
	}
	
	/**
	 * A rising score climbs by about an eighth of the remaining gap, at least 1, and snaps to the
	 * target once a step would reach it. Going from 0 to 100 gives 12, then 23, and so on. A
	 * falling score, or any score with animation off, snaps at once. digUpdate fires only on partial
	 * steps.
	 */
	public void update(int lastscore){
		if(prevscore!=lastscore){
			if(animation && prevscore<lastscore){
				// count up towards the target in steps of about an eighth of the gap
				step = (lastscore -prevscore)/8;
				if(step<=0)
					step = 1;
				if(prevscore+step<lastscore){
					prevscore+=step;
					if(digUpdate!=null)
						digUpdate.updateDig();
				}
				else
					prevscore=lastscore;
			}else prevscore=lastscore;
			chacheString();
		}
	}
	
	private void chacheString(){
		stringBuffer.delete(0, stringBuffer.length());
		stringBuffer.append(prevString);
		// With zeroFill set, single-digit scores are padded, so 7 becomes "07".
		if(zero && prevscore<10)
			stringBuffer.append("0");
		stringBuffer.append(prevscore);
		resultString = stringBuffer.toString();
	}
	
	public void setAnimation(boolean animations){
		animation = animations;
	}

	public int getPreScore(){
		return prevscore;
	}
	
	public void setDigUpdate(DigUpdate update){
		digUpdate = update;
	}

	public void zeroFill() {
		zero = true;
	}
}
